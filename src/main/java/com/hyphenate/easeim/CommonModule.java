/*
 * Process-wide static state: an application context that init stores once, plus a UUID, token and
 * phone number that plain static setters overwrite and getters return, each null until set.
 */
package com.hyphenate.easeim;

import android.content.Context;

public class CommonModule {
    private static Context sAppContext;

    public static void init(Context appContext) {
        // Only the first call stores a context; later calls are ignored, and getAppContext returns
        // null before init runs.
        if(sAppContext == null) {
            sAppContext = appContext.getApplicationContext();
        }
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    private static String UUID;

    public static String getUUID() {
        return UUID;
    }

    public static void setUUID(String UUID) {
        CommonModule.UUID = UUID;
    }
    private static String TOKEN;

    public static String getTOKEN() {
        return TOKEN;
    }

    public static void setTOKEN(String TOKEN) {
        CommonModule.TOKEN = TOKEN;
    }
    private static String PHONENUM;

    public static String getPHONENUM() {
        return PHONENUM;
    }

    public static void setPHONENUM(String PHONENUM) {
        CommonModule.PHONENUM = PHONENUM;
    }
}
