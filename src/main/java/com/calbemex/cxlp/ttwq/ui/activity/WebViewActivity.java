/*
 * Shows a web page inside the app and handles image uploads requested by that page. initView
 * builds startUrl from the Intent's "urls" extra plus an Authorization query made of device info,
 * system version and the stored token, with uid and serviceId added when a uid is given.
 * initWebSettings then configures and loads the WebView with two clients: a WebViewClient that
 * catches marker URLs and sets the title and status bar after each page, and a WebChromeClient
 * that drives the progress bar and file choosing. A page's file request is stored in
 * uploadMessageAboveL, openImagePicker starts the camera or gallery, and onActivityResult passes
 * the compressed image or null back to the page. onDestroy clears cookies and destroys the
 * WebView.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.model.MessageEvent;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.ImmersionBarUtil;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.SystemUtil;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    public LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.webView)
    public WebView mWebView;
    @BindView(R.id.progress)
    public ProgressBar mProgress;
    @BindView(R.id.content_view)
    public LinearLayout mContentView;
    @BindView(R.id.layout_title)
    public RelativeLayout mLayoutTitle;

    /**
     * Pending file-chooser callbacks. Each is answered with exactly one onReceiveValue call,
     * either a Uri or null, and then set to null so it is never answered twice.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Built once in initView as the "urls" extra followed by authQuery, and loaded once in
     * initWebSettings.
     */
    public String startUrl = "";
    public String topTitle = "";
    /**
     * Set in onPageFinished and read by onKeyDown; it stays null until the first page finishes
     * loading.
     */
    public String currentUrl;
    /**
     * Always begins with '?' and is appended directly to the "urls" extra.
     */
    public String authQuery;
    public boolean showTitleBar;

    /**
     * Cookies are cleared through the app-wide CookieManager, so every WebView in the process
     * loses them, not only this one. The clients are detached first so no callback reaches this
     * activity during teardown, and the view is removed from mContentView before destroy().
     */
    public final void releaseWebView() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearCache(true);
            mContentView.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        topTitle = getIntent().getStringExtra("top_title");
        String uid = getIntent().getStringExtra("uid");
        String serviceId = getIntent().getStringExtra("service_id");
        showTitleBar = getIntent().getBooleanExtra("extra_bar", false);
        // The token is read with a default of "", so the Authorization value always has three
        // colon-separated parts, even when the token is empty.
        String token = (String) SpManager.getInstance(TwqApplication.appContext).get(ApiConfig.TOKEN, "");
        boolean isUrl = getIntent().getBooleanExtra("isUrl", false);
        // For example, uid "7" and service_id "3" give
        // "?Authorization=<device>:<version>:<token>&uid=7&serviceId=3". When uid is empty,
        // serviceId is left out even if it was supplied.
        if (TextUtils.isEmpty(uid)) {
            authQuery = "?Authorization=" + SystemUtil.getDeviceInfo() + ":" + SystemUtil.getSystemVersion() + ":" + token;
        } else {
            authQuery = "?Authorization=" + SystemUtil.getDeviceInfo() + ":" + SystemUtil.getSystemVersion() + ":" + token
                    + "&uid=" + uid + "&serviceId=" + serviceId;
        }
        startUrl = getIntent().getStringExtra("urls") + authQuery;
        // This must run after startUrl is set, because initWebSettings loads it at once.
        initWebSettings();
        // The title-bar back button first steps back through WebView history and only leaves the
        // activity when there is no history. Unlike onKeyDown, it does not check for testReport.
        mLlBack.setOnClickListener(view -> {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onBackPressed();
            }
        });

        // The title text is still set in onPageFinished even when the bar is hidden.
        mLayoutTitle.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri oneUri = null;
        // The method returns early when no chooser callback is waiting, so results that no page
        // asked for are ignored.
        if (uploadMessage == null && uploadMessageAboveL == null)
            return;
        // -1 is Activity.RESULT_OK. Any other result answers the pending callbacks with null, so
        // the page's chooser is released.
        if (resultCode != -1) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            return;
        }
        // Only request code 129, the code onShowFileChooser passes to openImagePicker, is read.
        // Only compressed items give a Uri, and when several are returned the last compressed one
        // is used.
        if (requestCode == 129) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    if (media.isCompressed()) {
                        File file = new File(media.getCompressPath());
                        oneUri = Uri.fromFile(file);
                    }
                }
            }
        }
        if (uploadMessageAboveL != null && oneUri != null) {
            uploadMessageAboveL.onReceiveValue(new Uri[]{oneUri});
            uploadMessageAboveL = null;
        } else if (uploadMessage != null && oneUri != null) {
            uploadMessage.onReceiveValue(oneUri);
            uploadMessage = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is released after the superclass teardown has run.
        releaseWebView();
    }

    /**
     * Configures the WebView and loads startUrl. LOAD_NO_CACHE makes every load go to the network,
     * and DOM storage is turned on for pages that use localStorage.
     */
    public final void initWebSettings() {
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21 (LOLLIPOP), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //允许加载插件
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setBuiltInZoomControls(false); // 不显示缩放按钮
        mWebView.getSettings().setSupportZoom(false); // 不支持缩放
        mWebView.getSettings().setJavaScriptEnabled(true); // 支持js
        mWebView.getSettings().setDefaultTextEncodingName("utf-8"); // 设置编码格式
        mWebView.getSettings().setDomStorageEnabled(true); // 开启 DOM storage API 功能
        mWebView.setWebChromeClient(new MWebChromeClient());
        mWebView.setSaveEnabled(true);
        mWebView.loadUrl(startUrl);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result = false;
                if (url.contains("name=ic_back")) {
                    finish();
                    return true;
                } else if (url.contains("name=ic_finish")) {
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();
                    }
                    return true;
                } else {
                    if (url.contains("tel:")) {
                        result = true;
                    }
                    return result;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }

            @Override
            @SuppressLint("NewApi")
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // currentUrl is recorded for onKeyDown. URLs containing testReport or wrongTopic
                // get a dark status bar and post TEST_FINISH on every finished load, including
                // reloads and back navigation.
                currentUrl = url;
                if (url.contains("testReport") || url.contains("wrongTopic")) {
                    ImmersionBarUtil.applyDarkStatusBar(WebViewActivity.this);
                    EventBus.getDefault().post(new MessageEvent(AppConstant.TEST_FINISH));
                } else {
                    ImmersionBarUtil.applyLightStatusBar(WebViewActivity.this);
                }
                // The top_title extra takes precedence. The page's own title is used only when
                // top_title is empty and the page title is not.
                if (TextUtils.isEmpty(topTitle) && !TextUtils.isEmpty(view.getTitle())) {
                    if (mTvTitle != null) {
                        mTvTitle.setText(view.getTitle());
                    }
                } else {
                    if (mTvTitle != null) {
                        mTvTitle.setText(topTitle);
                    }
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

        });
    }

    public class MWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden, and nothing in this class makes it visible again on later
            // loads.
            if (newProgress == 100) {
                // web页面加载完毕
                if (mProgress != null) {
                    mProgress.setVisibility(View.GONE);
                }
            } else {
                if (mProgress != null) {
                    mProgress.setProgress(newProgress); //未加载完成，更新加载进度
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The callback is kept until onActivityResult or the dialog's cancel listener answers
            // it. The picker is opened with request code 129 and a limit of one image. Returning
            // true tells the WebView the app will answer the callback.
            uploadMessageAboveL = filePathCallback;
            openImagePicker(129, 1);
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history available, a page whose URL contains testReport closes the activity instead
        // of going back. Without history, the key falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            if (!currentUrl.contains("testReport")) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a full-width dialog anchored to the bottom with a camera option and a gallery option.
     * Both options start PictureSelector with compression on, and the result arrives in
     * onActivityResult under requestCode.
     */
    public final void openImagePicker(int requestCode, int num) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        View view = View.inflate(this, R.layout.update_dialog, null);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(view);
        Dialog chooseAvatarDialog = dialogBuilder.create();
        chooseAvatarDialog.setCanceledOnTouchOutside(true);
        chooseAvatarDialog.show();
        Window window = chooseAvatarDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimationPreview);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        chooseAvatarDialog.getWindow().setAttributes(attributes);
        // Despite the ids, tv_weChat opens the camera and tv_friendCircle opens the gallery.
        TextView tv_takePhone = view.findViewById(R.id.tv_weChat);
        TextView tv_selectImg = view.findViewById(R.id.tv_friendCircle);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_takePhone.setOnClickListener(v -> {
            // Util.isClickAllowed drops taps that come too close together, so one tap cannot start
            // the picker twice.
            if (!Util.isClickAllowed()) {
                return;
            }
            PermissionHelper.requestCameraAndStorage(() -> {
                PictureSelector.create(WebViewActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(requestCode);
            });
            // dismiss() is used rather than cancel(), so the cancel listener does not run and the
            // callback stays pending for onActivityResult.
            chooseAvatarDialog.dismiss();
        });
        tv_selectImg.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            PermissionHelper.requestCameraAndStorage(() -> {
                PictureSelector.create(WebViewActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCamera(true)
                        .maxSelectNum(num)
                        .imageSpanCount(3)
                        .previewImage(true)
                        .isDragFrame(true)
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(requestCode);
            });
            chooseAvatarDialog.dismiss();
        });
        // This runs on back, on a touch outside the dialog, or on tv_cancel. It answers the page
        // with null so the page can ask for a file again.
        chooseAvatarDialog.setOnCancelListener(d -> {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        });
        // cancel() is used rather than dismiss() so the cancel listener above runs.
        tv_cancel.setOnClickListener(v -> chooseAvatarDialog.cancel());
    }
}
