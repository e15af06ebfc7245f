/*
 * Opens the URL and optional title passed in the intent inside a WebView with JavaScript enabled.
 * It supports full-screen video through the chrome client: the player view goes into mLayout and
 * the title bar hides until the video leaves full screen. Downloads are handed to another app via
 * ACTION_VIEW. The WebView's pause and resume follow the activity's, and onDestroy clears cookies
 * and cache and destroys the WebView. The view fields are assigned by
 * WebPageVideoActivity_ViewBinding and must be bound before initView, since setupWebView uses
 * webSnowing directly.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.util.ImmersionBarUtil;

public class WebPageVideoActivity extends BaseActivity{

    /**
     * A non-empty pageTitle overrides the title the loaded page reports.
     */
    public String videoUrl;
    public String pageTitle;
    public WebView webSnowing;
    public TextView mTvTitle;
    public RelativeLayout mLayoutTitle;
    public FrameLayout mLayout;
    public ProgressBar mProgress;
    public RelativeLayout mContentView;

    /**
     * Target of the bound back view's click.
     */
    public void back() {
        finish();
    }

    @Override
    public void initView() {
        final Intent intent = getIntent();
        if (intent != null) {
            videoUrl = intent.getStringExtra("SNOWING_WEB_LINK");
            pageTitle = intent.getStringExtra("SNOWING_WEB_TITLE");
        }
        // With no URL, the WebView is left unconfigured and nothing is loaded.
        if (TextUtils.isEmpty(videoUrl)) return;
        setupWebView(videoUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView(String url) {
        webSnowing.setVerticalScrollBarEnabled(false);
        webSnowing.setHorizontalScrollBarEnabled(false);//滚动条相关的设置
        webSnowing.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSnowing.getSettings().setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        webSnowing.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//可以允许webview打开新的窗口
        webSnowing.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，只从网络上取数据
        webSnowing.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // setMixedContentMode and its constant need API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSnowing.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//允许https加载http的图片等资源
        }
        webSnowing.getSettings().setPluginState(WebSettings.PluginState.ON);
        webSnowing.getSettings().setDisplayZoomControls(false);//隐藏webview缩放按钮
        webSnowing.getSettings().setBuiltInZoomControls(false);
        webSnowing.getSettings().setSupportZoom(false);
        webSnowing.getSettings().setJavaScriptEnabled(true);//启用JavaScript
        webSnowing.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        webSnowing.getSettings().setDomStorageEnabled(true);
        webSnowing.getSettings().setLoadsImagesAutomatically(true);
        webSnowing.getSettings().setAllowFileAccess(true);// 允许访问文件
        webSnowing.setFocusable(false);
        webSnowing.setSaveEnabled(true);
        webSnowing.loadUrl(url);
        webSnowing.setWebChromeClient(new MyWebCromeClient());
        webSnowing.setDownloadListener(new MyDownLoadListener());
    }

    /**
     * The WebView does not download anything itself; the URL goes to whichever app handles
     * ACTION_VIEW for it. If no app does, startActivity throws ActivityNotFoundException.
     */
    public class MyDownLoadListener implements DownloadListener {

        private MyDownLoadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * customView is non-null exactly while a full-screen view is shown, and customViewCallback
     * belongs to that view.
     */
    public class MyWebCromeClient extends WebChromeClient {
        public View customView;
        public CustomViewCallback customViewCallback;

        private MyWebCromeClient() {
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Nothing is shown, so there is nothing to undo.
            if (customView == null) {
                return;
            }
            customView.setVisibility(View.GONE);
            mLayout.removeView(customView);
            customView = null;
            mLayout.setVisibility(View.GONE);
            // Exceptions from the callback are swallowed so the title bar and normal window are
            // still restored below.
            try {
                customViewCallback.onCustomViewHidden();
            } catch (Exception e) {

            }
            //取消全屏窗口后设置普通窗口
            mLayoutTitle.setVisibility(View.VISIBLE);
            ImmersionBarUtil.exitFullScreen(WebPageVideoActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; lower values only update its position.
            if (newProgress == 100) {
                if (mProgress != null) {
                    mProgress.setVisibility(View.GONE);
                }
            } else {
                if (mProgress != null) {
                    mProgress.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(pageTitle)) {
                if (mTvTitle != null) {
                    mTvTitle.setText(pageTitle);
                }
            } else {
                if (mTvTitle != null) {
                    mTvTitle.setText(title);
                }
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Only one custom view at a time: a second request is dismissed at once through its
            // own callback.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            customView.setVisibility(View.VISIBLE);
            customViewCallback = callback;
            mLayout.addView(view);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();
            //设置全屏的相关属性，获取当前的屏幕状态，然后设置全屏
            mLayoutTitle.setVisibility(View.GONE);
            ImmersionBarUtil.enterFullScreen(WebPageVideoActivity.this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webpage_video;
    }

    @Override
    public void bindListeners() {

    }

    /**
     * CookieManager is process-wide, so this clears every cookie of the app's WebViews, not just
     * this page's. The WebView is detached from its clients, removed from mContentView and
     * stripped of children before destroy(), and the null check skips that part if the binding was
     * cleared.
     */
    public final void releaseWebView() {
        CookieManager manager = CookieManager.getInstance();
        manager.removeSessionCookie();
        manager.removeAllCookie();
        if (webSnowing != null) {
            webSnowing.setWebChromeClient(null);
            webSnowing.setWebViewClient(null);
            webSnowing.getSettings().setJavaScriptEnabled(false);
            webSnowing.clearCache(true);
            mContentView.removeView(webSnowing);
            webSnowing.removeAllViews();
            webSnowing.destroy();
        }
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Ties the WebView teardown to the activity's end.
        super.onDestroy();
        releaseWebView();
    }


    @Override
    public void onPause() {
        try {
            if (webSnowing != null) {
                // Calls WebView.onPause by reflection. Any failure is printed and the activity
                // still pauses.
                webSnowing.getClass().getMethod("onPause").invoke(webSnowing, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        try {
            if (webSnowing != null) {
                // Same reflective call for onResume; a failure is printed and super.onResume still
                // runs.
                webSnowing.getClass().getMethod("onResume").invoke(webSnowing, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }
}
