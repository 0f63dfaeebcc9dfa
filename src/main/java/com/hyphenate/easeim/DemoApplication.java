package com.hyphenate.easeim;

import android.app.Application;

/**
 * The chat module's application; the app's own application extends it.
 */
public class DemoApplication extends Application {
    private static DemoApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static DemoApplication getInstance() {
        return instance;
    }
}
