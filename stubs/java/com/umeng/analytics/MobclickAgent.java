/*
 * Stand-in for Umeng's MobclickAgent (see UMConfigure's stand-in for why): it logs the events the
 * app reports.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL
    }

    private static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "event " + eventId + " (pages: " + pageMode + ")");
    }
}
