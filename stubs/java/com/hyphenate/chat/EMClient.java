/*
 * Stand-in for the chat SDK's client: a plain sign-in service kept on this device. login signs any
 * non-empty user in, logout signs out; the signed-in user is remembered in the app's own
 * preferences, as the SDK remembers it across starts. Nothing is sent anywhere.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMGroupManager groupManager = new EMGroupManager();
    private SharedPreferences store;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        store = context.getSharedPreferences("em_client", Context.MODE_PRIVATE);
    }

    public void login(String username, String password, EMCallBack callback) {
        if (store == null) {
            callback.onError(1, "EMClient is not initialised");
        } else if (username == null || username.isEmpty()) {
            callback.onError(101, "invalid user name");
        } else {
            store.edit().putString("user", username).apply();
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        if (store != null) {
            store.edit().remove("user").apply();
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return store != null && store.contains("user");
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
