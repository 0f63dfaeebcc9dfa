/*
 * Lifecycle hook that registers each activity with MyApplication as it is created; all other
 * callbacks are empty. It must be registered with the Application for these calls to arrive.
 */
package com.solvarex.lexingtong.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.solvarex.lexingtong.application.MyApplication;

import java.lang.ref.SoftReference;

/**
 * Puts every created activity on MyApplication's stack, so finishCurrentActivity and
 * finishAllActivity can close it.
 */
public class UserActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A SoftReference lets the garbage collector reclaim an activity under memory pressure
        // even while the stack still holds the reference.
        MyApplication.getInstance().addActivity(new SoftReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
