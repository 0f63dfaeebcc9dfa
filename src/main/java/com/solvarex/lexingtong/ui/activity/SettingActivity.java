/*
 * Settings screen that shows the stored nickname and a masked phone number from SharedPreferences,
 * and offers two actions. The customer-service number opens a dialog that either copies it to the
 * clipboard or dials it after a CALL_PHONE permission check. Logout opens a confirmation dialog.
 * showDialog serves both the logout confirmation and the permission-denied prompt, and its status
 * argument picks what the confirm callback does. Logout clears preferences and opens
 * LoginActivity, and also signs out of the Easemob IM client when it is logged in.
 */
package com.solvarex.lexingtong.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.http_api.v2okhttp.comon.ApiConstant;
import com.example.http_api.v2okhttp.comon.SharedPreferencesUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeim.DemoHelper;
import com.solvarex.lexingtong.R;
import com.solvarex.lexingtong.application.MyApplication;
import com.solvarex.lexingtong.base.BaseActivity;
import com.solvarex.lexingtong.dialog.CommonDialog;
import com.solvarex.lexingtong.dialog.DialPhoneDialog;
import com.solvarex.lexingtong.utils.JumpPermissionManagement;
import com.solvarex.lexingtong.utils.ToastUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.rl_common_status)
    RelativeLayout rlStatus;
    @BindView(R.id.tv_setting_logout)
    TextView tvSettingLogout;
    @BindView(R.id.tv_setting_dial)
    TextView tvSettingDial;
    @BindView(R.id.tv_setting_nickname)
    TextView tvSettingNickname;
    @BindView(R.id.tv_setting_phonenum)
    TextView tvSettingPhonenum;
    /**
     * Replaced by a new dialog on every showDialog call, so it only refers to the latest one.
     */
    private CommonDialog commonDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Hides the status row of the shared title layout.
        rlStatus.setVisibility(View.GONE);
        tvTitle.setText("设置");
        // The nickname row shows the stored "ease_id" value.
        tvSettingNickname.setText(SharedPreferencesUtils.getInstance().getString("ease_id"));
        String phonenum = SharedPreferencesUtils.getInstance().getString("phonenum");
        // TextUtils.isEmpty already covers null. Masking needs at least 7 characters, or
        // substring(7) throws StringIndexOutOfBoundsException.
        if (phonenum != null && !TextUtils.isEmpty(phonenum))
        {
            // Masks characters 4 to 7, e.g. 13812345678 becomes 138****5678.
            String replace = phonenum.substring(0, 3) + "****" + phonenum.substring(7);
            tvSettingPhonenum.setText(replace);

        }
     }
    /**
     * 复制手机号码
     * @param text  手机号码
     */
    public void copyText(String text){
        // Copies through the system clipboard service, then confirms with a short toast.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text);
        ToastUtils.showShort(SettingActivity.this, "复制成功！");
    }
    /**
     * 拨打电话
     *
     * @param phone
     */
    @SuppressLint("CheckResult")
    public void call(String phone) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEachCombined emits one combined result, here for CALL_PHONE alone. If granted,
        // the call is placed. If denied with "don't ask again", the settings prompt opens. A plain
        // denial does nothing, so the user can tap again to be asked again.
        rxPermissions.requestEachCombined(Manifest.permission.CALL_PHONE).subscribe(permission -> {
            Log.i("Robin", "demo4 requestEachCombined permission: " + permission);
            if (permission.granted) {
                // The "tel:" prefix is added here because realCall expects a full URI, not a bare
                // number.
                realCall("tel:" + phone);
            } else if (!permission.shouldShowRequestPermissionRationale) {
                // 用户拒绝了该权限，并且选中「不再询问」
                showDialog("拨打电话权限已被拒绝将导\n致该功能不可用，确定去开启吗？",0);
            }
        });
    }

    /**
     * 拨打电话
     * @param phone
     */
    public void realCall(String phone) {
        // ACTION_CALL dials at once without the dialer's confirmation, which is why call checks
        // CALL_PHONE first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * status 1 means logout confirmation; any other value opens the app's permission settings.
     * Only the exit callback acts; callBack is empty.
     */
    private void showDialog(String content, int status) {
        // 2131951877: 弹框主题
        commonDialog = new CommonDialog(SettingActivity.this, 2131951877, new CommonDialog.OnCustomListener() {
            @Override
            public void callBack() {

            }

            @Override
            public void exit() {
                if (status == 1)//退出
                {
                    // Preferences are cleared and LoginActivity is opened before, and
                    // independently of, the IM logout below.
                    SharedPreferencesUtils.getInstance().clear();//再次退出登录清楚数据
                    MyApplication.getInstance().jumpActivity(SettingActivity.this, LoginActivity.class);
                    //退出登录环信IM
                    if (DemoHelper.getInstance().isLoggedIn()) {
                        EMClient.getInstance().logout(true, new EMCallBack() {

                            @Override
                            public void onSuccess() {
                                Log.i("环信登录","退出成功");
                                //退出环信后重置主页面index
                                ApiConstant.currentTab=0;
                                SharedPreferencesUtils.getInstance().clear();//再次退出登录清楚数据
                                MyApplication.getInstance().jumpActivity(SettingActivity.this, LoginActivity.class);
                                MyApplication.getInstance().finishCurrentActivity(SettingActivity.this);
                            }
                            @Override
                            public void onProgress(int progress, String status) {
                            }
                            @Override
                            public void onError(int code, String message) {
                                // An IM logout failure is only logged; this screen stays open.
                                Log.i("环信登录",message.toString());
                            }
                        });
                    }
                }else {
                    //跳转到权限设置页
                    JumpPermissionManagement.GoToSetting(SettingActivity.this);
                }
            }
        });
        // Every showDialog call gets the same title and button labels; only the content text
        // differs.
        commonDialog.setTitle("温馨提示");
        commonDialog.setContent(content);
        commonDialog.setLeftButton("取消");
        commonDialog.setRightButton("确定");
        commonDialog.setLeftButtonColor(getResources().getColor(com.hyphenate.easeim.R.color.grays));
        commonDialog.setRightButtonColor(getResources().getColor(R.color.color_text));
        commonDialog.show();
    }
    @OnClick({R.id.tv_common_back, R.id.tv_setting_logout, R.id.tv_setting_dial})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_common_back:
                MyApplication.getInstance().finishCurrentActivity(this);
                break;
            case R.id.tv_setting_dial:
                //友盟点击页面统计
                MobclickAgent.onEvent(this, "Setting_customer_phone");
                // Both callbacks read the number from tvSettingDial at click time, so the number
                // displayed is the one copied or dialed.
                DialPhoneDialog dialPhoneDialog = new DialPhoneDialog(SettingActivity.this, 2131951877, new DialPhoneDialog.OnCustomListener() {
                    @Override
                    public void callBack() {
                        copyText(tvSettingDial.getText().toString());
                    }

                    @Override
                    public void exit() {
                        call(tvSettingDial.getText().toString());
                    }
                });
                dialPhoneDialog.setTitle(tvSettingDial.getText().toString());
                dialPhoneDialog.show();
                break;
            case R.id.tv_setting_logout:
                //友盟点击页面统计
                MobclickAgent.onEvent(this,"Setting_logout");
                // Status 1 routes the confirm button to the logout branch of showDialog.
                showDialog("确定退出登录吗？",1);

                break;
        }
    }
}
