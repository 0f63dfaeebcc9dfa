/*
 * Shows a titled page whose body is an HTML string rather than a URL, with a progress bar tracking
 * how far the WebView has rendered. Both the title and the markup come from the launching intent's
 * "title" and "content" extras, which initData reads. initData also sets the title, configures the
 * WebView and installs the progress callback. initView then renders content, so initData must run
 * first or the WebView receives null. The back icon closes the screen through MyApplication.
 */
package com.solvarex.lexingtong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.WebChromeClient;
import com.solvarex.lexingtong.R;
import com.solvarex.lexingtong.application.MyApplication;
import com.solvarex.lexingtong.base.BaseActivity;

/**
 * 项目名称:lexingtong
 * 类的介绍:协议的WebView界面
 */
public class ProtrolActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview_protrol)
    WebView webViewProtrol;
    @BindView(R.id.progressbar_protrol)
    ProgressBar progressBarProtrol;
    /**
     * Both stay null when the intent carries no extras bundle.
     */
    private String title, content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protrol;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            content = bundle.getString("content");
        }
        tvTitle.setText(title);
        //声明WebSettings子类
        WebSettings webSettings = webViewProtrol.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //支持内容重新布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The bar follows each progress value: at 40 it is shown at 40, and at 100 it is hidden. A
        // later value below 100 makes it visible again.
        webViewProtrol.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //newProgress的值是0~100
                if (newProgress == 100) {
                    //newProgress = 100时，WebView加载完成。设置progressBar消失
                    progressBarProtrol.setVisibility(View.GONE);
                } else {
                    //设置progressBar的可见性（VISIBLE）
                    progressBarProtrol.setVisibility(View.VISIBLE);
                    //实时更新progressBar
                    progressBarProtrol.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // The null base URL gives relative links or images in content no base to resolve against.
        webViewProtrol.loadDataWithBaseURL(null,content,"text/html","UTF-8",null);
    }

    @OnClick({R.id.iv_back})
    public void onClicked(View view) {
        // The back icon is the only click bound here; other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                MyApplication.getInstance().finishCurrentActivity(this);
                break;
        }
    }
}
