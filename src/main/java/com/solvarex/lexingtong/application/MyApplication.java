/*
 * Starts the app's shared services and keeps app-wide helpers. onCreate publishes the static
 * instance and context and initializes the preferences store before anything reads it. It then
 * registers lifecycle callbacks and runs analytics and chat setup only when consent is already
 * recorded. Activities are also tracked through soft references so they can be finished in bulk;
 * login is judged by whether a token is stored, and activities are launched with optional extras.
 */
package com.solvarex.lexingtong.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.http_api.v2okhttp.comon.SharedPreferencesUtils;
import com.hyphenate.easeim.CommonModule;
import com.hyphenate.easeim.DemoApplication;
import com.hyphenate.easeim.DemoHelper;
import com.solvarex.lexingtong.utils.CommonDeviceInfo;
import com.solvarex.lexingtong.utils.UserActivityLifecycleCallbacks;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.List;

public class MyApplication extends DemoApplication {

    /**
     * Set in onCreate; getInstance returns null before then.
     */
    public static volatile MyApplication instance;

    /**
     * Static so that the static initEasemob can reach it; it is null until onCreate runs.
     */
    public static Context mAppContext;

    private static String oaid;

    private CommonDeviceInfo commonDeviceInfo = new CommonDeviceInfo();
    /**
     * Soft references let the collector reclaim activities under memory pressure. Cleared entries
     * stay in the list and are skipped by the finish loops.
     */
    private List<SoftReference<Activity>> activityStack = new LinkedList<>();
    private UserActivityLifecycleCallbacks mLifecycleCallbacks = new UserActivityLifecycleCallbacks();


    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // instance and mAppContext are assigned before initEasemob runs below, because that method
        // reads mAppContext.
        instance = this;
        CommonModule.init(this);
        mAppContext = getApplicationContext();

        // The preferences store must be initialized before the agreement check below reads it.
        SharedPreferencesUtils.getInstance().init(getApplicationContext());
        registerActivityLifecycleCallbacks();
        // Once agreement_show is stored false (consent given), analytics and chat start now; while
        // it is unset (read as true) that setup waits for the consent dialog.
        if (!SharedPreferencesUtils.getInstance().getBool("agreement_show")){
            MyApplication.initEasemob();
            DemoHelper.getInstance().init(mAppContext);
        }
    }

    /**
     * Static so it can also run after onCreate; it depends only on mAppContext having been set
     * there. preInit is called before init with the same key and channel.
     */
    public static void initEasemob(){
        // 初始化参数依次为 this, AppKey, Channel, 设备类型, Push密钥
        UMConfigure.preInit(mAppContext,"YOUR_UMENG_APP_KEY","bajie");
        UMConfigure.init(mAppContext, "YOUR_UMENG_APP_KEY","bajie", UMConfigure.DEVICE_TYPE_PHONE
                , "");

        // In manual mode, page views are not collected automatically and must be reported by the
        // app.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

        DemoHelper.getInstance().init(CommonModule.getAppContext());
    }

    public static Context getAppContext() {
        return mAppContext;
    }


    public CommonDeviceInfo getCommonDeviceInfo() {
        return commonDeviceInfo;
    }

    /**
     * 注册Activity启动监听
     */
    private void registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(mLifecycleCallbacks);
    }



    /**
     * 判断是否登录
     */
    public boolean isLogin() {
        // Login is judged only by whether the stored token string is non-empty; the token itself
        // is not checked.
        if (SharedPreferencesUtils.getInstance().getString("token").equals("") ) {

            return false;
        } else {


            return true;
        }
    }


    /**
     * 添加Activity
     */
    public void addActivity(SoftReference<Activity> activity) {
        activityStack.add(activity);
    }

    /**
     * 关闭指定Activity
     */
    public void finishCurrentActivity(AppCompatActivity activity) {
        // Matches by identity, so only the exact instance passed in is finished; cleared
        // references are skipped.
        for (int i = 0; i < activityStack.size(); i++) {
            Activity valueActivity = activityStack.get(i).get();
            if (valueActivity != null) {
                if (valueActivity == activity) {
                    valueActivity.finish();
                }
            }
        }
    }

    /**
     * 关闭所有Activity
     */
    public void finishAllActivity() {
        // Finishes every activity still reachable, but leaves all entries in the list.
        for (int i = 0; i < activityStack.size(); i++) {
            Activity valueActivity = activityStack.get(i).get();
            if (valueActivity != null) {
                valueActivity.finish();
            }
        }
    }

    public void jumpActivity(Activity context, Class<? extends Activity> clazz) {
        jumpActivity(context, clazz, null);
    }

    /**
     * Starts the target from the given activity. Extras are added only when a bundle is given, so
     * the two-argument overload sends none.
     */
    public void jumpActivity(final Activity context, Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
