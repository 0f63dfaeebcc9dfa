/*
 * Drives the account tab: it shows the stored chat id and a masked phone number, and turns each
 * tapped row into an analytics event plus a screen, dialog, cache clear, phone call or account
 * cancellation. Account cancellation runs from the destroy row through showDialog with status 2
 * into unRegistAccount. On success that method edits the firstChat preferences, logs the chat
 * client out, clears stored settings and opens login. The phone row opens a DialPhoneDialog whose
 * two actions lead to copyText, or to call, which asks for permission before realCall dials.
 * initView must have run before the customer-service row is tapped, since that case shows the
 * loading dialog initView creates.
 */
package com.solvarex.lexingtong.ui.fragment;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.comon.ApiConstant;
import com.example.http_api.v2okhttp.comon.SharedPreferencesUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeim.DemoHelper;
import com.solvarex.lexingtong.R;
import com.solvarex.lexingtong.application.MyApplication;
import com.solvarex.lexingtong.base.BaseFragment;
import com.solvarex.lexingtong.bean.UnRegistBean;
import com.solvarex.lexingtong.dialog.CommonDialog;
import com.solvarex.lexingtong.dialog.CustomerLoadingDailog;
import com.solvarex.lexingtong.dialog.DialPhoneDialog;
import com.solvarex.lexingtong.ui.activity.AboutUsActivity;
import com.solvarex.lexingtong.ui.activity.FeedbaakActivity;
import com.solvarex.lexingtong.ui.activity.HelpCenterActivity;
import com.solvarex.lexingtong.ui.activity.LoginActivity;
import com.solvarex.lexingtong.ui.activity.SettingActivity;
import com.solvarex.lexingtong.utils.CommonUtils;
import com.solvarex.lexingtong.utils.DataCleanManger;
import com.solvarex.lexingtong.utils.JumpPermissionManagement;
import com.solvarex.lexingtong.utils.ToastUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Set;

/**
 * The annotated fields and onClicked are wired by TabMineFragment_ViewBinding, which nulls the
 * fields again on unbind. The fields are therefore only usable between binding and unbinding.
 */
public class TabMineFragment extends BaseFragment {

    @BindView(R.id.ll_customer_online)
    LinearLayout llCustomerOnline;
    @BindView(R.id.ll_mine_destroy)
    LinearLayout llMineDestroy;
    /**
     * Replaced with a new dialog on every showDialog call; only the most recent one is referenced.
     */
    private CommonDialog commonDialog;
    @BindView(R.id.tv_mine_nickname)
    TextView tvMineNickName;
    @BindView(R.id.tv_mine_phonenum)
    TextView tvMinePhonenum;
    @BindView(R.id.tv_mine_telephonenum)
    TextView tvCustmerPhone;
    @BindView(R.id.ll_mine_aboutus)
    LinearLayout llMineAboutus;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.ll_mine_feedback)
    LinearLayout llMineFeedback;
    @BindView(R.id.ll_mine_help)
    LinearLayout llMineHelp;

    /**
     * Built once in initView and reused each time the online customer-service row is tapped.
     */
    private CustomerLoadingDailog dialog;

    public static TabMineFragment newInstance() {
        return new TabMineFragment();
    }

    @Override
    protected int initLayout() {
        return R.layout.frag_mine;
    }

    @Override
    protected void initView() {
        dialog = new CustomerLoadingDailog.Builder(getActivity())
                .setMessage("正在加载中...")
                .setCancelable(true)
                .setCancelOutside(false).create();
    }

    @Override
    protected void initData() {
        // Shows the stored "ease_id" value unchanged as the nickname.
        tvMineNickName.setText(SharedPreferencesUtils.getInstance().getString("ease_id"));
        String phonenum = SharedPreferencesUtils.getInstance().getString("phonenum");
        // TextUtils.isEmpty is also true for null, so an absent or empty number leaves the view's
        // layout text in place. Example: "13812345678" keeps the first three characters and
        // everything from index 7, giving "138****5678".
        if (phonenum != null && !TextUtils.isEmpty(phonenum)) {
            // mask digits 4 to 7 of the phone number
            String s = phonenum.substring(0, 3) + "****" + phonenum.substring(7);
            tvMinePhonenum.setText(s);
        }
    }

    /**
     * 弹框选择
     *
     * @param flag
     */
    private void showDialog(String flag, int status) {
        // The status argument picks the confirm action. 2, passed by the destroy row, cancels the
        // account. Any other value, such as the 0 passed from call, opens the settings page
        // through JumpPermissionManagement. The callBack action does nothing.
        commonDialog = new CommonDialog(getActivity(), 2131951877, new CommonDialog.OnCustomListener() {
            @Override
            public void callBack() {

            }

            @Override
            public void exit() {
                // The chat client logs out only once the server has cancelled the account (see
                // unRegistAccount).
                if (status == 2) {
                    unRegistAccount();
                } else {
                    JumpPermissionManagement.GoToSetting(getActivity());
                }

            }
        });
        commonDialog.setTitle("温馨提示");
        commonDialog.setContent(flag);
        commonDialog.setLeftButton("取消");
        commonDialog.setRightButton("确定");
        commonDialog.setLeftButtonColor(getResources().getColor(com.hyphenate.easeim.R.color.grays));
        commonDialog.setRightButtonColor(getResources().getColor(R.color.color_text));
        commonDialog.show();
    }

    /**
     * 注销账号
     */
    private void unRegistAccount() {
        // The server identifies the account from the stored uuid and token, sent as request
        // parameters.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uuid", SharedPreferencesUtils.getInstance().getString("uuid"));
        hashMap.put("token", SharedPreferencesUtils.getInstance().getString("token"));
        HttpImpl.postParams(ApiConstant.getUnRegist)
                .request(new OkHttpBaseRequest(hashMap))
                .bind(this)
                .build()
                .enqueue(new OkRequestCallback<UnRegistBean>() {
                    @Override
                    public void onResponse(UnRegistBean unRegistBean) {
                        // Only code 0 counts as success. Other codes change nothing, so the user
                        // stays on this tab.
                        if (unRegistBean.code == 0) {
                            // The "firstChat" file keeps a set of phone numbers under
                            // "firstPhone". A null set means nothing was stored, so the removal
                            // step is skipped.
                            Set<String> phoneNumSet = getActivity().getSharedPreferences("firstChat", Context.MODE_PRIVATE)
                                    .getStringSet("firstPhone", null);
                            if (phoneNumSet != null) {
                                String phonenum = SharedPreferencesUtils.getInstance().getString("phonenum");
                                // Finds the current user's number in the set. The break right
                                // after remove is required: continuing a for-each over a set that
                                // was just modified would throw ConcurrentModificationException.
                                for (String phone : phoneNumSet) {
                                    if (phone.equals(phonenum)) {
                                        phoneNumSet.remove(phone);
                                        SharedPreferences.Editor edit = getActivity()
                                                .getSharedPreferences("firstChat", Context.MODE_PRIVATE).edit();
                                        // clear() empties every key in the firstChat file before
                                        // the trimmed set is written back, so "firstPhone" is the
                                        // only key left. commit writes synchronously before the
                                        // code goes on.
                                        edit.clear();
                                        edit.putStringSet("firstPhone", phoneNumSet);
                                        edit.commit();
                                        break;
                                    }
                                }
                            }
                            // Both paths clear preferences and open the login screen: the logout
                            // callback and this one. If the chat client is not logged in, only
                            // this path navigates.
                            if (DemoHelper.getInstance().isLoggedIn()) {
                                // The logout callback is asynchronous and can run after the
                                // unconditional navigation below has already happened.
                                EMClient.getInstance().logout(true, new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        Log.i("环信登录", "退出成功");
                                        SharedPreferencesUtils.getInstance().clear();
                                        MyApplication.getInstance().jumpActivity(getActivity(), LoginActivity.class);
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        // Logout failure is only logged; this path still navigates.
                                        Log.i("环信登录", s.toString());
                                    }

                                    @Override
                                    public void onProgress(int i, String s) {

                                    }
                                });
                            }
                            // Resets the shared tab index to 0 before the stored preferences are
                            // wiped and the login screen opens.
                            ApiConstant.currentTab = 0;
                            SharedPreferencesUtils.getInstance().clear();
                            MyApplication.getInstance().jumpActivity(getActivity(), LoginActivity.class);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed request only shows a toast; stored preferences and the chat
                        // login stay as they were.
                        ToastUtils.showShort(getActivity(), "注销失败");
                    }
                });
    }

    /**
     * 申请拨打电话
     *
     * @param phoneNum：拨打的电话号码
     */
    public void call(String phoneNum) {
        // Requests CALL_PHONE for the single number passed in. Nothing is dialled until permission
        // is granted.
        new RxPermissions(this)
                .requestEachCombined(Manifest.permission.CALL_PHONE)
                .subscribe(permission -> {
                    Log.i("Robin", "demo4 requestEachCombined permission: " + permission);
                    // There are three outcomes. If granted, the number is dialled with a "tel:"
                    // prefix. If denied with "never ask again", showDialog is called with status
                    // 0, whose confirm opens the settings page. If denied but the system may still
                    // ask, nothing happens and the user must tap again.
                    if (permission.granted) {
                        // All permissions are granted !
                        //拨打电话
                        realCall("tel:" + phoneNum);
                    } else if (!permission.shouldShowRequestPermissionRationale) {
                        // At least one denied permission with ask never again
                        // Need to go to the settings
                        showDialog("拨打电话权限已被拒绝将导\n致该功能不可用，确定去开启吗？", 0);
                    }
                });
    }

    /**
     * 复制文本到粘贴板
     *
     * @param str
     */
    public void copyText(String str) {
        // Copies the string exactly as passed; here that is the text shown in tvCustmerPhone.
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(str);
        ToastUtils.showShort(getActivity(), "复制成功！");
    }

    /**
     * 拨打电话
     *
     * @param allPhoneNum：拨打的全部电话信息
     */
    public void realCall(String allPhoneNum) {
        // ACTION_CALL places the call directly and needs CALL_PHONE, which is why only call
        // reaches this after a grant. The argument must already carry the "tel:" scheme.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(allPhoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Every id listed here has a click listener attached in TabMineFragment_ViewBinding.
     * iv_setting and ll_mine_update have no matching field in this class.
     */
    @OnClick({R.id.iv_setting, R.id.ll_clear_cache, R.id.ll_customer_online, R.id.ll_kefu, R.id.ll_mine_aboutus, R.id.ll_mine_update, R.id.ll_mine_feedback, R.id.ll_mine_help, R.id.ll_mine_destroy})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                //设置
                //统计方法调用次数
                MobclickAgent.onEvent(getActivity(), "Mine_setting");
                MyApplication.getInstance().jumpActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.ll_clear_cache:
                //清理缓存
                MobclickAgent.onEvent(getActivity(), "Mine_clear_cache");
                // The toast is shown right after clearAllCache returns; this method does not check
                // whether anything was removed.
                DataCleanManger.clearAllCache(getActivity());
                try {
                    ToastUtils.showShort(getActivity(), "缓存已清除");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_customer_online:
                //在线客服
                MobclickAgent.onEvent(getActivity(), "Bot_online_customer");
                // The loading dialog is shown before the login check, so the not-logged-in path
                // dismisses it straight away. The logged-in path hands it to getMyCustinfo
                // together with an empty string.
                dialog.show();
                if (!MyApplication.getInstance().isLogin()) {
                    MyApplication.getInstance().jumpActivity(getActivity(), LoginActivity.class);
                    dialog.dismiss();
                    return;
                }
                String uuid = SharedPreferencesUtils.getInstance().getString("uuid");
                String token = SharedPreferencesUtils.getInstance().getString("token");
                CommonUtils.getMyCustinfo(uuid, token, getActivity(), "", dialog);
                break;
            case R.id.ll_kefu:
                //客服电话
                MobclickAgent.onEvent(getActivity(), "Mine_customer_phone");
                // Both dialog actions read the number currently displayed in tvCustmerPhone, which
                // is also used as the title. callBack copies it; exit starts the
                // permission-checked call.
                DialPhoneDialog dialPhoneDialog = new DialPhoneDialog(getActivity(), 2131951877
                        , new DialPhoneDialog.OnCustomListener() {
                    @Override
                    public void callBack() {
                        copyText(tvCustmerPhone.getText().toString());
                    }

                    @Override
                    public void exit() {
                        call(tvCustmerPhone.getText().toString());
                    }
                });
                dialPhoneDialog.setTitle(tvCustmerPhone.getText().toString());
                dialPhoneDialog.show();
                break;
            case R.id.ll_mine_update:
                //检查更新
                MobclickAgent.onEvent(getActivity(), "Mine_update");
                // Makes no request; the row only shows a fixed toast.
                ToastUtils.showShort(getActivity(), "已经是最新版本");
                break;
            case R.id.ll_mine_feedback:
                //意见反馈
                MobclickAgent.onEvent(getActivity(), "Mine_suggest");
                MyApplication.getInstance().jumpActivity(getActivity(), FeedbaakActivity.class);
                break;
            case R.id.ll_mine_help:
                //帮助中心
                MobclickAgent.onEvent(getActivity(), "Mine_helpcenter");
                MyApplication.getInstance().jumpActivity(getActivity(), HelpCenterActivity.class);
                break;
            case R.id.ll_mine_aboutus:
                //关于我们
                MobclickAgent.onEvent(getActivity(), "Mine_aboutus");
                MyApplication.getInstance().jumpActivity(getActivity(), AboutUsActivity.class);
                break;
            case R.id.ll_mine_destroy:
                //注销账号
                MobclickAgent.onEvent(getActivity(), "Mine_unregist");
                // Status 2 makes the dialog's confirm action run unRegistAccount.
                showDialog("确定注销账号吗？", 2);
                break;
        }
    }
}
