/*
 * Shows one help question. initData reads the id extra and prepares the WebView, then initView
 * passes that id to getQuestionDetail. The answer fills the title bar and renders the returned
 * HTML in the WebView, while a progress bar tracks page loading and hides when it completes. The
 * request carries whatever value initData stored, so initData has to run before initView for the
 * extra to reach the server.
 */
package com.solvarex.lexingtong.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.comon.ApiConstant;
import com.just.agentweb.WebChromeClient;
import com.solvarex.lexingtong.R;
import com.solvarex.lexingtong.application.MyApplication;
import com.solvarex.lexingtong.base.BaseActivity;
import com.solvarex.lexingtong.bean.QuestionDetBean;

import java.util.HashMap;

/**
 * 问题详情: the title and HTML content of the question whose id comes as the extra "id".
 */
public class HelpDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview_question)
    WebView webViewQuestion;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void initData() {
        // Stays 0 when the extra is absent, and then 0 is what gets posted.
        id = getIntent().getIntExtra("id", 0);
        // Scripts inside the returned HTML content run only because this is enabled.
        webViewQuestion.getSettings().setJavaScriptEnabled(true);
        webViewQuestion.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the page is done and the bar is hidden; any lower value, such as 40,
                // shows the bar and sets it to that value.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    protected void initView() {
        getQuestionDetail(id);
    }

    @OnClick({R.id.iv_back})
    public void onClicked(View view) {
        MyApplication.getInstance().finishCurrentActivity(this);
    }

    private void getQuestionDetail(int id) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", id);
        HttpImpl.postParams(ApiConstant.getQuestionDetail).request(new OkHttpBaseRequest(maps)).bind(this).build()
                .enqueue(new OkRequestCallback<QuestionDetBean>() {
                    @Override
                    public void onResponse(QuestionDetBean bean) {
                        // A non-zero code or missing data leaves the title and the page as they
                        // were.
                        if (bean.code == 0 && bean.data != null) {
                            tvTitle.setText(bean.data.title);
                            // The HTML string itself is loaded as UTF-8, with no base URL and no
                            // history URL.
                            webViewQuestion.loadDataWithBaseURL(null, bean.data.content, "text/html", "UTF-8", null);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }
}
