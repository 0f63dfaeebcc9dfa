/*
 * Lets the user type feedback with a live character count and posts it, with the stored uuid and
 * token, for app_id 16. On code 0 it toasts 反馈成功 and finishes; on other codes it toasts the
 * server's msg; a failed request shows nothing.
 */
package com.solvarex.lexingtong.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.comon.ApiConstant;
import com.example.http_api.v2okhttp.comon.SharedPreferencesUtils;
import com.solvarex.lexingtong.R;
import com.solvarex.lexingtong.application.MyApplication;
import com.solvarex.lexingtong.base.BaseActivity;
import com.solvarex.lexingtong.bean.FeedbackBean;
import com.solvarex.lexingtong.utils.ToastUtils;

import java.util.HashMap;

/**
 * 意见反馈
 */
public class FeedbaakActivity extends BaseActivity {
    private EditText etContent;
    private TextView tvInputNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        // BaseActivity runs initData before initView, so the fields found here are ready for the
        // listeners that initView attaches.
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("意见反馈");
        etContent = findViewById(R.id.et_content);
        tvInputNum = findViewById(R.id.tv_input_num);
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> MyApplication.getInstance().finishCurrentActivity(this));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 200: 37 typed characters give 37/200. The count
                // changes only when the text does.
                tvInputNum.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.tv_commit).setOnClickListener(v -> {
            String content = etContent.getText().toString();
            // Only a completely empty field is refused; text made only of spaces is sent, because
            // it is not trimmed.
            if (content.equals("")) {
                ToastUtils.showShort(this, "请输入反馈内容");
                return;
            }
            feedback(content);
        });
    }

    private void feedback(String content) {
        HashMap<String, Object> maps = new HashMap<>();
        // uuid and token come from SharedPreferencesUtils as stored strings and are sent as they
        // are.
        maps.put("uuid", SharedPreferencesUtils.getInstance().getString("uuid"));
        maps.put("token", SharedPreferencesUtils.getInstance().getString("token"));
        maps.put("content", content);
        maps.put("app_id", 16);
        HttpImpl.postParams(ApiConstant.getFeedBack).request(new OkHttpBaseRequest(maps)).bind(this).build()
                .enqueue(new OkRequestCallback<FeedbackBean>() {
                    @Override
                    public void onResponse(FeedbackBean bean) {
                        if (bean.code == 0) {
                            ToastUtils.showShort(FeedbaakActivity.this, "反馈成功");
                            // Finishing goes through MyApplication, as the back button does.
                            MyApplication.getInstance().finishCurrentActivity(FeedbaakActivity.this);
                        } else {
                            ToastUtils.showShort(FeedbaakActivity.this, bean.msg);
                        }
                    }

                    // Errors, and answers dropped because the activity is gone, produce no
                    // message.
                    @Override
                    public void onError(Exception e) {
                    }
                });
    }
}
