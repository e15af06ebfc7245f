/*
 * Shows one web page in a WebView inside the BaseActivity template, where initView finds the views
 * and calls parseIntent, which picks the URL and then calls configureWebView to set up and load
 * it. The "isUrl" extra chooses the mode. Agreement mode looks up "extra_title" in agreementUrls.
 * URL mode appends an Authorization query to the "urls" extra, built from device info, system
 * version and the stored token. The WebViewClient treats page links containing name=ic_back or
 * name=ic_finish as commands. The title comes from "top_title" or from the page itself,
 * MyWebCromeClient drives the progress bar, and onDestroy tears the WebView down.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.SystemUtil;
import com.m7.imkfsdk.R;

import java.util.HashMap;
import java.util.Map;

public class ActionActivity extends BaseActivity {


    public WebView webView;
    public ProgressBar progressBar;
    public String url = "";
    public String topTitle = "";
    public String itemId;
    public LinearLayout backView;
    public String queryParams;
    public TextView titleView;
    public boolean isUrlMode = false;
    public LinearLayout webContainer;

    @Override
    public void initView() {
        progressBar = findViewById(R.id.pb_progress);
        webView = findViewById(R.id.wv_basewebview);
        backView = findViewById(R.id.ll_title_back);
        webContainer = findViewById(R.id.content_view);
        titleView = findViewById(R.id.tv_title_name);
        parseIntent();
    }


    /**
     * Keys are the display titles callers pass as "extra_title"; a title not in the map leaves url
     * null.
     */
    public static Map<String, String> agreementUrls = new HashMap<>();

    static {
        agreementUrls.put("替替侠注册协议", "https://agreements.example/agreement/tiTiXiaRegister");//注册协议
        agreementUrls.put("替替侠隐私协议", "https://agreements.example/agreement/tiTiXiaPrivacy");//隐私协议
        agreementUrls.put("账号注销", "https://agreements.example/agreement/tiTiXiaCancellation");//账号注销
    }

    /**
     * CookieManager is process-wide, so this clears cookies for every WebView in the app, not just
     * this one. The view is detached from its container before destroy(), and the null reference
     * afterwards tells later callers it is gone.
     */
    public final void releaseWebView() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webContainer.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public final void parseIntent() {
        String token = (String) SpManager.getInstance(this).get(ApiConfig.TOKEN, "");
        topTitle = getIntent().getStringExtra("top_title");
        String extra_title = getIntent().getStringExtra("extra_title");
        itemId = getIntent().getStringExtra("id");
        isUrlMode = getIntent().getBooleanExtra("isUrl", false);

        // An empty stored token is sent as the literal "none".
        if (TextUtils.isEmpty(token)) {
            token = "none";
        }
        if (!TextUtils.isEmpty(itemId)) {
            // When an id is given, the token is replaced by "none" and the id is appended. For
            // example, id "42" yields "?Authorization=<device>:<version>:none&id=42".
            queryParams = "?Authorization=" + SystemUtil.getDeviceInfo() + ":" + SystemUtil.getSystemVersion() + ":" + "none" + "&id=" + itemId;
        } else {
            queryParams = "?Authorization=" + SystemUtil.getDeviceInfo() + ":" + SystemUtil.getSystemVersion() + ":" + token;

        }
        if (isUrlMode == false) {
            // queryParams is built but not used in this mode; the agreement URL is loaded as
            // stored.
            url = agreementUrls.get(extra_title);
        } else {
            String uu = getIntent().getStringExtra("urls");
            // If "urls" is missing, string concatenation produces "null" followed by the query.
            url = uu + queryParams;

        }
        configureWebView();
    }

    /**
     * webview设置
     */
    public final void configureWebView() {

        webView.setVerticalScrollBarEnabled(false);//垂直不显示
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        //自适应屏幕大小
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content settings exist only from Lollipop, hence the version guard; HTTP
            // resources are then allowed inside HTTPS pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Built-in zoom stays enabled for pinch gestures, while the on-screen zoom buttons are
        // hidden.
        webView.getSettings().setDisplayZoomControls(false);//隐藏缩放控件
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);//支持缩放


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new MyWebCromeClient());
        webView.setSaveEnabled(true);


        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            @SuppressLint("NewApi")
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // An explicit "top_title" wins; otherwise the title is taken from the page once it
                // finishes loading.
                if (TextUtils.isEmpty(topTitle) && titleView != null) {
                    titleView.setText(view.getTitle());
                } else {
                    if (titleView != null) {
                        titleView.setText(topTitle);
                    }
                }

            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                // Returning true stops the WebView from loading the URL. ic_back closes the whole
                // screen, while ic_finish only steps back in history when there is one.
                if (url.contains("name=ic_back")) {
                    finish();
                    return true;
                }
                if (url.contains("name=ic_finish")) {
                    if (webView != null) {
                        if (webView.canGoBack()) {
                            webView.goBack();//返回上一页面
                        }
                    }
                    return true;
                }
                // 如果链接是电话
                if (url.contains("tel:")) {
                    // Phone links are swallowed: nothing is loaded and nothing is dialed.
                    return true;

                }
                // Every other URL loads inside this WebView.
                return false;
            }
        });
    }

    /**
     * 带进度条的WebChromeClient
     */
    public class MyWebCromeClient extends WebChromeClient {
        private MyWebCromeClient() {}

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any other value just moves it.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(newProgress);
            }

            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }

    /**
     * 页面返回事件导航
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击到的是返回键 && webview可返回上一个页面
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();//返回上一页
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void bindListeners() {
        backView.setOnClickListener(v -> this.finish());
    }

    @Override
    public int getLayoutId() {
        return 2131427404;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }
}
