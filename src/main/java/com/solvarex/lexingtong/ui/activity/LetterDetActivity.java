/*
 * Shows one message in detail. initData reads the message id from the intent extras and posts it
 * with the stored uuid and token, but only when a user is logged in. On a success code, the
 * response fills the title, content and time views. Without extras or a login, no request is made
 * and the views keep their layout contents.
 */
package com.solvarex.lexingtong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.comon.ApiConstant;
import com.example.http_api.v2okhttp.comon.SharedPreferencesUtils;
import com.solvarex.lexingtong.R;
import com.solvarex.lexingtong.application.MyApplication;
import com.solvarex.lexingtong.base.BaseActivity;
import com.solvarex.lexingtong.bean.LetterDetBean;
import com.solvarex.lexingtong.utils.ToastUtils;

import java.util.HashMap;

public class LetterDetActivity extends BaseActivity {
    private int id;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_letter_det_content)
    TextView tvLetterContent;
    @BindView(R.id.tv_letter_det_time)
    TextView tvLetterTime;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_letter_det;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            // getInt returns 0 when the bundle has no "id" entry, so a missing id is sent to the
            // server as 0.
            id=bundle.getInt("id");
            if (MyApplication.getInstance().isLogin()){
                getLetterDet(SharedPreferencesUtils.getInstance().getString("uuid"),SharedPreferencesUtils.getInstance().getString("token"), id);
            }
        }
    }

    @OnClick({R.id.iv_back})
    public void onClicked(View view) {
        // Only the back button is bound to this handler, so this single case covers every click it
        // receives.
        switch (view.getId()) {
            case R.id.iv_back://返回
                MyApplication.getInstance().finishCurrentActivity(this);
                break;
        }
    }
    /**
     * 查看消息
     *
     * @param uuid 账号id
     * @param token
     * @param id   消息id
     */
    public void getLetterDet(String uuid, String token, int id) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("uuid", uuid);
        maps.put("token", token);
        maps.put("id", id);
        // enqueue runs the post asynchronously, and the callback below receives the parsed
        // LetterDetBean.
        HttpImpl.postParams(ApiConstant.getLetterDetail).request(
                new OkHttpBaseRequest(maps)).bind(
                this).build().enqueue(new OkRequestCallback<LetterDetBean>() {
            @Override
            public void onResponse(LetterDetBean model) {
                // Any nonzero code is ignored without a message, so the views keep their earlier
                // text. Only onError shows the failure toast.
                if (model.code == 0) {
                    tvTitle.setText(model.data.title);
                    tvLetterContent.setText(model.data.message);
                    tvLetterTime.setText(model.data.create_by);
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(LetterDetActivity.this, "加载失败");
            }
        });
    }
}
