/*
 * Shows the about page inside a WebView. initView sets the title, shows a loading indicator and
 * requests the entry keyed "customer_about". On success, the returned bean's value is loaded as a
 * URL, and the indicator is dismissed when the page finishes loading. On destroy, the WebView
 * loses its clients, cache and child views and is destroyed, and the app-wide cookie store is
 * cleared.
 */
package com.calbemex.cxlp.ttwq.ui.activity.set;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.AboutTTBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.Util;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {


    public LinearLayout mLlBack;
    public TextView mTvTitle;
    public ImageView mIvMessage;
    /**
     * Set by AboutActivity_ViewBinding and reset to null by its unbind.
     */
    public WebView webPage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.about_tt));
        // The loading indicator spans both the request and the page load; it is dismissed in
        // loadContent's onPageFinished, not when the request returns.
        showLoading();
        requestAbout();
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearWebView();
    }

    /**
     * CookieManager is a process-wide singleton, so these removals clear cookies for every WebView
     * in the app, not just this page.
     */
    public final void clearWebView() {
        //清除浏览器cookie
        CookieManager.getInstance().removeSessionCookie();
        CookieManager.getInstance().removeAllCookie();
        // The null check covers a field that was never bound or was already cleared by the
        // binding's unbind.
        if (webPage != null) {
            webPage.setWebChromeClient(null);
            webPage.setWebViewClient(null);
            // 关闭javascript对界面的控制
            webPage.getSettings().setJavaScriptEnabled(false);
            // 清除缓存
            webPage.clearCache(true);
            webPage.removeAllViews();
            // destroy comes last because the WebView must not be used after it.
            webPage.destroy();
        }
    }

    /**
     * Expects both e and webPage to be non-null; e.getValue() is used directly as the page URL.
     */
    public final void loadContent(AboutTTBean e) {
        webPage.setVerticalScrollBarEnabled(false);
        webPage.setHorizontalScrollBarEnabled(false);
        webPage.getSettings().setUseWideViewPort(true);
        webPage.getSettings().setLoadWithOverviewMode(true);
        webPage.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 不缓存
        webPage.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webPage.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webPage.getSettings().setPluginState(WebSettings.PluginState.ON);
        webPage.getSettings().setDisplayZoomControls(false);
        webPage.getSettings().setBuiltInZoomControls(false);
        webPage.getSettings().setSupportZoom(false);
        webPage.getSettings().setJavaScriptEnabled(true);
        webPage.getSettings().setDefaultTextEncodingName("utf-8"); //设置文件编码
        webPage.getSettings().setDomStorageEnabled(true);
        webPage.getSettings().setLoadsImagesAutomatically(true);  //设置自动加载图片
        webPage.setSaveEnabled(true);
        webPage.loadUrl(e.getValue());

        // Installed right after loadUrl; the load runs asynchronously, so the page's finish
        // callback still reaches this client.
        webPage.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
            }
        });
    }


    public final void requestAbout() {
        // Both callbacks call hidDialog first; only success goes on to configure and load the
        // page.
        RequestUtil.getAboutTT("customer_about", new MyObserver<AboutTTBean>(this) {

            @Override
            public void onSuccess(AboutTTBean o) {
                hidDialog();
                loadContent(o);
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
            }
        });
    }


    @Override
    public boolean isImmersionEnabled() {
        return true;
    }


    /**
     * Wired to ll_back by the view binding; Util.isClickAllowed rejects rapid repeat taps before
     * the activity finishes.
     */
    public void onViewClicked() {
        if (!Util.isClickAllowed()) {
            return;
        }
        finish();
    }
}
