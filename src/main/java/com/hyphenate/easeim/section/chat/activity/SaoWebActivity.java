/*
 * Shows the websaourl extra both as the title text and as the page loaded in a WebView with
 * JavaScript on; the back button finishes the activity.
 */
package com.hyphenate.easeim.section.chat.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.hyphenate.easeim.R;
import com.hyphenate.easeim.section.base.BaseInitActivity;

/**
 * 扫一扫: shows the address decoded from a QR code, the extra websaourl.
 */
public class SaoWebActivity extends BaseInitActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sao_web;
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("websaourl");
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(url);
        findViewById(R.id.titleBar_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_sao);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
