/*
 * Reads the param_url and param_title extras in initData, which BaseActivity runs before initView.
 * It then shows the title and loads the URL in a WebView with JavaScript on; the back button asks
 * MyApplication to finish this activity.
 */
package com.solvarex.lexingtong.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solvarex.lexingtong.R;
import com.solvarex.lexingtong.application.MyApplication;

/**
 * Shows the page of the extra param_url under the title of param_title.
 */
public class BaseWebViewActivity extends BaseActivity {
    private String url;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.base_webview_activity;
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("param_url");
        title = getIntent().getStringExtra("param_title");
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        findViewById(R.id.iv_back).setOnClickListener(v -> MyApplication.getInstance().finishCurrentActivity(this));
        WebView webView = findViewById(R.id.webview_root);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, links would be handed to another app instead of loading here.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
