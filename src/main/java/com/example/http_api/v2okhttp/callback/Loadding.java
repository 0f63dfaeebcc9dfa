package com.example.http_api.v2okhttp.callback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * A loading indicator shown while a request runs.
 */
public abstract class Loadding {

    public abstract void show();

    public abstract void dismiss();

    public abstract boolean isShowing();

    /**
     * The activity behind a context, unwrapping ContextWrappers; null when there is none.
     */
    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
