/*
 * Displays an HTML string and a title from the launching intent in a WebView with JavaScript
 * enabled, and hides the progress bar once loading reaches 100. The views are looked up with
 * findViewById in initView rather than through a generated binding.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.ApiConfig;

/**
 * Description:显示网页
 */
@Deprecated
public class ShowWebActivity extends BaseActivity {
    public WebView webView;
    public LinearLayout backLayout;
    public TextView titleView;
    public ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_show;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Static accessor that the chrome client below uses to reach progressBar.
     */
    public static ProgressBar getProgressBar(ShowWebActivity showWebActivity) {
        return showWebActivity.progressBar;
    }

    @Override
    public void bindListeners() {
        // backLayout is assigned only in initView, so this needs initView to have run first.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        // findViewById infers LinearLayout from the field, so a different widget type under
        // ib_back throws ClassCastException.
        backLayout = findViewById(R.id.ib_back);
        titleView = findViewById(R.id.tv_title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra(ApiConfig.WEB_TITLE);

            String html = intent.getStringExtra(ApiConfig.WEB_CONTENT);
            titleView.setText(title);
            // The page is the HTML string itself, not a URL, loaded with an empty base URL.
            webView.loadDataWithBaseURL("", html, "text/html;charset=utf-8", "utf-8", "");
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the final value of 100 hides the bar, and nothing here shows it again.
                if (newProgress == 100) {
                    getProgressBar(ShowWebActivity.this).setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
