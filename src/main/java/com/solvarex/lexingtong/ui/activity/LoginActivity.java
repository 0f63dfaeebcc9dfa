/*
 * Runs phone-number login with an SMS code. A successful code request starts a 60-second resend
 * countdown and keeps the returned enty_code. The login button checks the phone, the code and the
 * agreement tick, shows a loading dialog and posts the form along with that enty_code. A
 * successful response stores the session in shared preferences and CommonModule, logs in to the
 * Hyphenate chat client if it is not already logged in, and only then opens MainActivity and
 * finishes this screen.
 */
package com.solvarex.lexingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.comon.ApiConstant;
import com.example.http_api.v2okhttp.comon.SharedPreferencesUtils;
import com.huawei.hms.push.HmsMessaging;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeim.CommonModule;
import com.hyphenate.easeim.DemoHelper;
import com.hyphenate.easeim.HMSPushHelper;
import com.solvarex.lexingtong.MainActivity;
import com.solvarex.lexingtong.R;
import com.solvarex.lexingtong.application.MyApplication;
import com.solvarex.lexingtong.base.BaseActivity;
import com.solvarex.lexingtong.base.BaseWebViewActivity;
import com.solvarex.lexingtong.bean.GetCodeModel;
import com.solvarex.lexingtong.bean.LoginModel;
import com.solvarex.lexingtong.dialog.CustomerLoadingDailog;
import com.solvarex.lexingtong.utils.CommonUtils;
import com.solvarex.lexingtong.utils.DeviceUtils;
import com.solvarex.lexingtong.utils.ToastUtils;

import java.util.HashMap;
import java.util.Random;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.ll_agreement)
    LinearLayout llSelect;

    /**
     * Resend countdown. It is non-null only while running and is cleared by stopTimer.
     */
    private CountDownTimer timer;
    /**
     * Extra read on each resume. It decides whether the back key closes this screen.
     */
    private String from;
    /**
     * Set by a successful code request and sent with login. It stays null if no code request has
     * succeeded.
     */
    private String enty_code;
    private CustomerLoadingDailog dialog;
    /**
     * Agreement tick state. Login is refused while it is false.
     */
    private boolean isCheck = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明，否则会一直出现高亮
        tvAgreement.setText(getClickableSpan());
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        // Listeners and the dialog are created only here, so dialog stays null until initData
        // runs, which is why onDestroy checks it.
        initListener();
    }

    private void initListener() {
        tvLogin.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        ivSelect.setOnClickListener(this);
        llSelect.setOnClickListener(this);
        // The dialog can be cancelled with back but not by tapping outside. It is shown before
        // login, and each response branch and onError dismiss it.
        dialog =  new CustomerLoadingDailog.Builder(this)
                .setMessage("正在加载中...")
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
    }
    /**
     * Builds the agreement text with two linked ranges. Each range starts at the indexOf of its
     * sub-string resource inside R.string.agreement, so that sub-string must appear there. The end
     * is start plus length: for example, start 7 and length 6 give the exclusive range 7 to 13.
     */
    private SpannableString getClickableSpan() {
        String explain_agreement = getString(R.string.agreement);
        SpannableString spannableString = new SpannableString(explain_agreement);


        int agreement_1 = explain_agreement.indexOf(getString(R.string.agreement1));
        int agreement_1_end = getString(R.string.agreement1).length() + agreement_1;
        spannableString.setSpan(new UnderlineSpan(), agreement_1, agreement_1_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //下划线
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A random number from 0 to 9999 is appended as ver (for example ver=4821), so
                // each opening asks for a different URL.
                final Random random = new Random();
                int randomNum = random.nextInt(10000);
                Intent intent=new Intent(LoginActivity.this, BaseWebViewActivity.class);
                intent.putExtra("param_url", ApiConstant.privacy+"?ver="+randomNum);
                intent.putExtra("where_from",1);
                intent.putExtra("param_title","用户协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super turns off ClickableSpan's underline and also
                // skips its link colour. The ForegroundColorSpan below supplies the colour
                // instead.
                ds.setUnderlineText(false);
            }
        }, agreement_1, agreement_1_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.color_text)), agreement_1, agreement_1_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second range is set up the same way but opens ApiConstant.service.
        int agreement_2 = explain_agreement.indexOf(getString(R.string.agreement2));
        int agreement_2_end = getString(R.string.agreement2).length() + agreement_2;
        spannableString.setSpan(new UnderlineSpan(), agreement_2, agreement_2_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //下划线
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                final Random random = new Random();
                int randomNum = random.nextInt(10000);
                Intent intent=new Intent(LoginActivity.this, BaseWebViewActivity.class);
                intent.putExtra("param_url", ApiConstant.service+"?ver="+randomNum);
                intent.putExtra("where_from",1);
                intent.putExtra("param_title","隐私政策");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, agreement_2, agreement_2_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.color_text)), agreement_2, agreement_2_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without extras, from keeps its previous value, which is null on first show.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getString("from");
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code://获取验证码
                // Both buttons repeat the same empty and format checks on the phone before any
                // request is made.
                if (etPhone.getText().toString().equals("")) {
                    ToastUtils.showShort(LoginActivity.this, getString(R.string.please_input_phone));
                    return;
                }

                if (!CommonUtils.isMobileNO(etPhone.getText().toString())) {
                    ToastUtils.showShort(LoginActivity.this, getString(R.string.please_input_correct_phone));

                    return;
                }

                getCode(etPhone.getText().toString());

                break;
            case R.id.tv_login://登陆
                if (etPhone.getText().toString().equals("")) {
                    ToastUtils.showShort(LoginActivity.this, getString(R.string.please_input_phone));
                    return;
                }

                if (!CommonUtils.isMobileNO(etPhone.getText().toString())) {
                    ToastUtils.showShort(LoginActivity.this, getString(R.string.please_input_correct_phone));

                    return;
                }

                // Checks run in order: phone empty, phone format, code empty, agreement tick. The
                // first failure shows its toast and stops.
                if (etCode.getText().toString().equals("")) {
                    ToastUtils.showShort(LoginActivity.this, getString(R.string.please_input_code));
                    return;
                }

                if (!isCheck){
                    ToastUtils.showShort(LoginActivity.this, getString(R.string.please_checked_agreement));
                    return;
                }

                // The dialog is shown before the request, so it stays up through both the network
                // login and the chat login.
                dialog.show();
                login();

                break;
            case R.id.iv_select:
            case R.id.ll_select:
            case R.id.ll_agreement:
                // Toggles isCheck and swaps the tick image to match it.
                if (isCheck) {
                    isCheck = false;
                    ivSelect.setImageResource(R.mipmap.unchecked);
                } else {
                    isCheck = true;
                    ivSelect.setImageResource(R.mipmap.checked);
                }
                break;
        }
    }
    /**
     * 获取验证码
     *
     * @param phone 手机号
     */
    private void getCode(String phone) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("phone", phone);
        maps.put("app_id",16);
        maps.put("type", "1");
        HttpImpl.postParams(ApiConstant.getCode).request(
                new OkHttpBaseRequest(maps)).bind(
                this).build().enqueue(new OkRequestCallback<GetCodeModel>() {
            @Override
            public void onResponse(GetCodeModel model) {
                // A null model is ignored. A nonzero code shows the server msg and does not start
                // the countdown, so the button stays enabled.
                if (model != null) {
                    if (model.code == 0) {
                        // Both the countdown and the stored enty_code happen only on code 0, so a
                        // later login sends the enty_code from the latest successful request.
                        timeCount();
                        enty_code = model.data.enty_code;
                    } else {
                        ToastUtils.showShort(LoginActivity.this, model.msg);
                    }
                }
            }
            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(LoginActivity.this, "验证码发送失败");
            }
        });
    }
    /**
     * 登录
     */
    private void login() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("phone", etPhone.getText().toString());
        // Besides the phone and code, the request carries app and device details and the enty_code
        // from getCode.
        maps.put("launch_mode", "1");
        maps.put("version", CommonUtils.getAppVersionName(LoginActivity.this));
        maps.put("imei", DeviceUtils.getMd5DeviceId());
        maps.put("sysver", CommonUtils.getSystemVersion());
        maps.put("code", etCode.getText().toString());
        maps.put("enty_code", enty_code);
        maps.put("app_name", CommonUtils.getAppName());
        maps.put("app_id",16);
        HttpImpl.postParams(ApiConstant.login).request(
                new OkHttpBaseRequest(maps)).bind(
                this).build().enqueue(new OkRequestCallback<LoginModel>() {
            @Override
            public void onResponse(LoginModel model) {
                // Success needs both code 0 and a non-empty easemob_id. Without the chat id,
                // nothing is stored and the user sees a failure toast.
                if (model.code == 0) {
                    Log.e("uuid", model.data.uuid);
                    Log.e("esae_id", String.valueOf(model.data.easemob_id));
                    if (!TextUtils.isEmpty(model.data.easemob_id)) {
                        // Enables HMS push auto-initialisation before the session is saved.
                        getHuaWeiTaken(true);
                        // Session values go to shared preferences and CommonModule. The chat login
                        // and customer-info steps below read uuid, token and ease_id back from the
                        // preferences, so these writes must come first.
                        SharedPreferencesUtils.getInstance().putString("token", model.data.token);
                        SharedPreferencesUtils.getInstance().putString("ease_id", model.data.easemob_id);
                        SharedPreferencesUtils.getInstance().putString("uuid", model.data.uuid);
                        SharedPreferencesUtils.getInstance().putInt("type", model.data.type);
                        SharedPreferencesUtils.getInstance().putString("phonenum", etPhone.getText().toString());
                        CommonModule.setTOKEN(model.data.token);
                        CommonModule.setUUID(model.data.uuid);
                        CommonModule.setPHONENUM(etPhone.getText().toString());
                        // Resets the current tab to the first one before MainActivity opens.
                        ApiConstant.currentTab=0;

                        if (!DemoHelper.getInstance().isLoggedIn()) {
                            // The chat login uses the stored ease_id as both the user name and the
                            // password.
                            EMClient.getInstance().login(SharedPreferencesUtils.getInstance().getString("ease_id"), SharedPreferencesUtils.getInstance().getString("ease_id"), new EMCallBack() {//回调
                                @Override
                                public void onSuccess() {
                                    Log.i("环信登录", "环信登录成功了");
                                    // After chat login, the screen fetches the HMS token, loads
                                    // groups, requests the user's customer info, and then moves to
                                    // MainActivity and finishes itself.
                                    HMSPushHelper.getInstance().getHMSToken(LoginActivity.this);
                                    EMClient.getInstance().groupManager().loadAllGroups();
                                    CommonUtils.getMyCustinfo(SharedPreferencesUtils.getInstance().getString("uuid"), SharedPreferencesUtils.getInstance().getString("token"), LoginActivity.this, "login", null);
                                    MyApplication.getInstance().jumpActivity(LoginActivity.this, MainActivity.class);
                                    MyApplication.getInstance().finishCurrentActivity(LoginActivity.this);
                                    LoginActivity.this.dialog.dismiss();
                                }

                                @Override
                                public void onProgress(int progress, String status) {
                                    Log.i("环信登录", status);
                                }

                                @Override
                                public void onError(final int code, final String message) {
                                    Log.i("环信登录", message);
                                    // The error callback switches to the UI thread before touching
                                    // the dialog and toast. Clearing the preferences drops the
                                    // session just saved, so a failed chat login leaves no stored
                                    // token or uuid.
                                    LoginActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoginActivity.this.dialog.dismiss();
                                            ToastUtils.showShort(LoginActivity.this, "登录失败" + message);
                                            SharedPreferencesUtils.getInstance().clear();

                                        }
                                    });

                                }
                            });
                        } else {
                            // When already logged in to chat, this skips the chat login, the HMS
                            // token and the customer-info request, and goes straight to
                            // MainActivity.
                            EMClient.getInstance().groupManager().loadAllGroups();
                            MyApplication.getInstance().jumpActivity(LoginActivity.this, MainActivity.class);
                            MyApplication.getInstance().finishCurrentActivity(LoginActivity.this);
                            LoginActivity.this.dialog.dismiss();
                        }
                    } else {
                        LoginActivity.this.dialog.dismiss();
                        ToastUtils.showShort(LoginActivity.this, "登录失败");
                        Log.e(TAG, "环信id为空");
                    }

                } else {
                    LoginActivity.this.dialog.dismiss();
                    ToastUtils.showShort(LoginActivity.this, model.msg);
                }
            }

            @Override
            public void onError(Exception e) {
                // Request errors only close the dialog. No message is shown, and the inputs stay
                // as typed.
                LoginActivity.this.dialog.dismiss();
            }
        });
    }
    /**
     * Passes enabled straight to setAutoInitEnabled. login calls it with true.
     */
    private void getHuaWeiTaken(boolean enabled) { //是否允许自动获取Token
        if (enabled) {
            HmsMessaging.getInstance(getApplicationContext()).setAutoInitEnabled(true);
        } else {
            HmsMessaging.getInstance(getApplicationContext()).setAutoInitEnabled(false);
        }
    }

    /**
     * 获取验证码定时发送
     */
    private void timeCount() {
        // A 60-second countdown that ticks each second. The label shows whole seconds by integer
        // division: for example, 42,700 ms left shows 42s.
        timer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                tvGetCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
                // The button stays disabled during the countdown, so no second code request can
                // start until onFinish.
                tvGetCode.setEnabled(false);
            }

            /**
             * 计时完毕
             */
            public void onFinish() {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
                // Drops the finished timer reference, so stopTimer and onDestroy see no running
                // countdown.
                stopTimer();
            }
        }.start();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so no tick updates tvGetCode after the activity is gone. It
        // also dismisses the dialog if initData created it.
        stopTimer();
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen when from is null or equals ApiConstant.from, and any other
        // value leaves it open. In every case, super.onKeyDown is skipped for the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//表示按返回键 时的操作
            if (from != null) {
                if (!TextUtils.isEmpty(from) && from.equals(ApiConstant.from)) {
                    MyApplication.getInstance().finishCurrentActivity(this);
                }

            } else {
                MyApplication.getInstance().finishCurrentActivity(this);
            }

            return false;//已处理
        }
        return super.onKeyDown(keyCode, event);
    }
}
