/*
 * Splash screen that waits two seconds on a transparent status bar, then routes on the stored
 * "agreement_show" flag. When the flag is true, it shows a privacy agreement dialog. Accepting
 * initializes the Easemob SDK and DemoHelper, attaches the push badge extension and opens
 * MainActivity. Declining just closes the splash. When the flag is false, it attaches the push
 * extension and goes straight to MainActivity. onDestroy dismisses the dialog and cancels the
 * timer, so nothing fires after the screen is gone.
 */
package com.solvarex.lexingtong.ui.activity;

import android.os.CountDownTimer;

import com.example.http_api.v2okhttp.comon.SharedPreferencesUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.DemoHelper;
import com.solvarex.lexingtong.MainActivity;
import com.solvarex.lexingtong.R;
import com.solvarex.lexingtong.application.MyApplication;
import com.solvarex.lexingtong.base.BaseActivity;
import com.solvarex.lexingtong.dialog.AgreementDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欢迎界面
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Kept only to hold the configured bar; it is set up once in initData.
     */
    private ImmersionBar immersionBar;//沉浸式状态栏
    /**
     * Null when no countdown is pending; both the direct-jump branch and onDestroy cancel and
     * clear it.
     */
    private CountDownTimer countDownTimer;//启动页倒计时
    /**
     * Created lazily on the first countdown finish and reused afterwards.
     */
    private AgreementDialog agreementDialog;//隐私协议弹框

    @Override
    protected void initData() {
        //启动全屏沉浸式状态栏
        immersionBar = ImmersionBar.with(this);
        // The status bar is transparent with light icons, and the bar does not adjust for the
        // keyboard.
        immersionBar.barColor(R.color.transparent)  //状态栏颜色
                .statusBarDarkFont(false)
                .keyboardEnable(false)
                .init();
    }

    @Override
    protected void initView() {
        //启动定时跳转
        initViews();
    }

    /**
     * 设置启动页的定时倒计时
     */
    private void initViews() {
        // The null check keeps a second call from starting another timer while one is pending.
        if (countDownTimer == null) {
            // The total time and the interval are both 2000 ms, so onTick has nothing to do; only
            // onFinish matters.
            countDownTimer = new CountDownTimer(2 * 1000, 2 * 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    //跳转页面到首页
                    //判断隐私协议是否显示
                    if (SharedPreferencesUtils.getInstance().getBool("agreement_show")) {
                        //显示隐私协议
                        if (agreementDialog == null) {
                            // On this path the IM SDK and DemoHelper are initialized only after
                            // acceptance. The dialog is dismissed after the jump and finish calls.
                            agreementDialog = new AgreementDialog(SplashActivity.this, R.style.styleTipDialog, new AgreementDialog.OnCustomListener() {
                                @Override
                                public void callBack() {
                                    //初始化环信SDK
                                    MyApplication.initEasemob();
                                    DemoHelper.getInstance().init(MyApplication.getAppContext());
                                    //初始化环信 华为推送
                                    initHuaweiPush();
                                    MyApplication.getInstance().jumpActivity(SplashActivity.this, MainActivity.class);
                                    MyApplication.getInstance().finishCurrentActivity(SplashActivity.this);
                                    agreementDialog.dismiss();
                                }

                                @Override
                                public void exit() {
                                    MyApplication.getInstance().finishCurrentActivity(SplashActivity.this);
                                    agreementDialog.dismiss();
                                }
                            });
                        }
                        // Prevents showing the same dialog twice if onFinish runs again while it
                        // is already visible.
                        if (agreementDialog != null && !agreementDialog.isShowing()) {
                            agreementDialog.show();
                        }
                    } else {//隐私协议已经同意
                        //初始化环信 华为推送
                        initHuaweiPush();
                        MyApplication.getInstance().jumpActivity(SplashActivity.this, MainActivity.class);
                        // Cancels the finished timer and clears the field, so initViews could
                        // start a fresh one.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        MyApplication.getInstance().finishCurrentActivity(SplashActivity.this);
                    }
                }
            }.start();
        }
    }

    /**
     * 初始化环信 华为推送
     */
    private void initHuaweiPush() {
        // Builds a new text message and attaches an "em_apns_ext" JSON attribute that names this
        // activity as the Huawei badge class.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("em_huawei_push_badge_class", "com.solvarex.lexingtong.ui.activity.SplashActivity");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("em_apns_ext", jsonObj);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so no window stays attached to a destroyed activity.
        if (agreementDialog != null) {
            agreementDialog.dismiss();
            agreementDialog.cancel();
            agreementDialog = null;
        }
        // Cancelling keeps onFinish from trying to navigate after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
