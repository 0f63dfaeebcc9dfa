/*
 * Static helpers for checking phone numbers, reading the app and system version strings and the
 * app name, and fetching the account's customer-service agent. getMyCustinfo posts uuid, token and
 * app_id to the agent endpoint and, on success, passes the agent's fields as extras to
 * CustomerDetailActivity.
 */
package com.solvarex.lexingtong.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.comon.ApiConstant;
import com.hyphenate.easeim.section.chat.activity.CustomerDetailActivity;
import com.solvarex.lexingtong.R;
import com.solvarex.lexingtong.application.MyApplication;
import com.solvarex.lexingtong.bean.CustomerInfoBean;

import java.util.HashMap;

public class CommonUtils {

    /**
     * 手机号校验: a mainland mobile number, 11 digits starting 13 to 19.
     */
    public static boolean isMobileNO(String mobiles) {
        // String.matches needs the whole string to fit. So "13812345678" passes, while
        // "12812345678" (second digit 2), a 10-digit number or one with spaces fails; null gives
        // false.
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }

    public static String getAppVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields the empty string rather than an exception.
            return "";
        }
    }

    public static String getSystemVersion() {
        // The user-visible Android release string, not the API level.
        return Build.VERSION.RELEASE;
    }

    public static String getAppName() {
        return MyApplication.getAppContext().getString(R.string.app_name);
    }

    /**
     * 获取专属客服: asks customer/info for the account's agent. The dialog, if any, is dismissed
     * when the answer comes; unless from is "login", the agent's card opens.
     */
    public static void getMyCustinfo(String uuid, String token, Activity activity, String from, Dialog dialog) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("uuid", uuid);
        maps.put("token", token);
        maps.put("app_id", 16);
        HttpImpl.postParams(ApiConstant.getMyKefu).request(new OkHttpBaseRequest(maps)).bind(activity).build()
                .enqueue(new OkRequestCallback<CustomerInfoBean>() {
                    @Override
                    public void onResponse(CustomerInfoBean bean) {
                        // The dialog is closed whichever way the request ends, here and in
                        // onError.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // A non-zero code shows the server's msg as a short toast and opens
                        // nothing.
                        if (bean.code != 0) {
                            ToastUtils.showShort(activity, bean.msg);
                        } else if (!"login".equals(from)) {
                            // The extra keys image, name, jobnum, mobile and wechat are the ones
                            // the card screen reads, and the chat tests build its intent the same
                            // way.
                            Intent intent = new Intent(activity, CustomerDetailActivity.class);
                            intent.putExtra("image", bean.data.image);
                            intent.putExtra("name", bean.data.name);
                            intent.putExtra("jobnum", bean.data.jobnum);
                            intent.putExtra("mobile", bean.data.mobile);
                            intent.putExtra("wechat", bean.data.wechat);
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }
}
