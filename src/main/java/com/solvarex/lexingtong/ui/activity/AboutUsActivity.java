/*
 * Fills in the title, app name and version, and requests the agreement texts for app_id 16; each
 * of three rows opens ProtrolActivity with its title and the matching text. The answer reaches
 * deals on the main thread, so a row tapped before it arrives, or after a failed or non-zero
 * answer, passes null content.
 */
package com.solvarex.lexingtong.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.comon.ApiConstant;
import com.solvarex.lexingtong.R;
import com.solvarex.lexingtong.application.MyApplication;
import com.solvarex.lexingtong.base.BaseActivity;
import com.solvarex.lexingtong.bean.ProtrolBean;
import com.solvarex.lexingtong.utils.CommonUtils;

import java.util.HashMap;

/**
 * 关于我们: the app's name and version, and the agreement texts of appDeal.
 */
public class AboutUsActivity extends BaseActivity {
    /**
     * Null until a successful getProtocol answer; the row listeners read it at tap time, not when
     * they are set.
     */
    private ProtrolBean.DataDTO deals;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initData() {
        getProtocol();
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("关于我们");
        TextView tvAppName = findViewById(R.id.tv_app_name);
        tvAppName.setText(CommonUtils.getAppName());
        TextView tvVersion = findViewById(R.id.tv_current_version);
        tvVersion.setText("版本号：" + CommonUtils.getAppVersionName(this));
        findViewById(R.id.iv_back).setOnClickListener(v -> MyApplication.getInstance().finishCurrentActivity(this));
        findViewById(R.id.rl_service).setOnClickListener(v -> openDeal("用户协议", deals == null ? null : deals.registerDeal));
        findViewById(R.id.rl_yinsi).setOnClickListener(v -> openDeal("隐私政策", deals == null ? null : deals.privateDeal));
        findViewById(R.id.rl_new_xieyi).setOnClickListener(v -> openDeal("服务协议", deals == null ? null : deals.zdDeal));
    }

    private void openDeal(String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // The texts travel under the keys title and content.
        bundle.putString("content", content);
        MyApplication.getInstance().jumpActivity(this, ProtrolActivity.class, bundle);
    }

    private void getProtocol() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("app_id", 16);
        // bind(this) drops the answer if this activity is finishing or destroyed by then.
        HttpImpl.postParams(ApiConstant.getProtocol).request(new OkHttpBaseRequest(maps)).bind(this).build()
                .enqueue(new OkRequestCallback<ProtrolBean>() {
                    @Override
                    public void onResponse(ProtrolBean bean) {
                        // Only code 0 stores the data; any other code, or an error, leaves deals
                        // as it was.
                        if (bean.code == 0) {
                            deals = bean.data;
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }
}
