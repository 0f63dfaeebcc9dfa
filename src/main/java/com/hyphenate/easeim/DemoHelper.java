package com.hyphenate.easeim;

import android.content.Context;

import com.hyphenate.chat.EMClient;

/**
 * Sets up the chat SDK once per application and tells whether its user is signed in.
 */
public class DemoHelper {
    private static DemoHelper instance;
    private Context appContext;

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (appContext == app) {
            return;
        }
        appContext = app;
        EMClient.getInstance().init(app);
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }
}
