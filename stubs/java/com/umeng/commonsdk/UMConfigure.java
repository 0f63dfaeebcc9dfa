/*
 * Stand-in for Umeng's UMConfigure. The served com.umeng.umsdk:common 9.5.6 cannot run under
 * Robolectric: its UMConfigure has bytecode without stack map frames, and the JVM refuses it with
 * a VerifyError at preInit. Analytics report to Umeng's servers, which are not reachable here; this
 * keeps the set-up the app makes and logs it.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appkey, String channel) {
        Log.i("UMConfigure", "preInit " + appkey + " " + channel);
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + appkey + " " + channel + " device type " + deviceType);
    }
}
