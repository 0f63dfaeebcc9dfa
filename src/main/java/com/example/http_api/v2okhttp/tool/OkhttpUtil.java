/*
 * Writes Android debug logs tagged with the given tag after OkHttp-.
 */
package com.example.http_api.v2okhttp.tool;

import android.util.Log;

public class OkhttpUtil {

    public static void log(String tag, String msg) {
        Log.d("OkHttp-" + tag, msg);
    }
}
