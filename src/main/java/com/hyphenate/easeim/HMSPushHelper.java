/*
 * Holds one lazily made instance whose getHMSToken acts only when Build.MANUFACTURER is huawei or
 * honor, in any letter case; on any other device it logs and returns.
 */
package com.hyphenate.easeim;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.huawei.hms.push.HmsMessaging;

/**
 * Huawei push: on a Huawei device, lets HMS fetch the push token by itself.
 */
public class HMSPushHelper {
    private static final String TAG = "HMSPushHelper";
    private static HMSPushHelper instance;

    public static synchronized HMSPushHelper getInstance() {
        if (instance == null) {
            instance = new HMSPushHelper();
        }
        return instance;
    }

    public void getHMSToken(Activity activity) {
        if (!"huawei".equalsIgnoreCase(Build.MANUFACTURER) && !"honor".equalsIgnoreCase(Build.MANUFACTURER)) {
            Log.i(TAG, "no HMS on " + Build.MANUFACTURER);
            return;
        }
        // Enables HMS auto-init for the activity, leaving the token request to the HMS SDK.
        HmsMessaging.getInstance(activity).setAutoInitEnabled(true);
    }
}
