/*
 * Stand-in for RxPermissions (the library is not served here). requestEachCombined reports the
 * permissions' real state: granted when all are granted; otherwise not granted, with a rationale
 * when the system would show one. Permissions not granted are asked of the system, whose answer
 * the next request reports.
 */
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment.requireActivity();
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        boolean granted = true;
        boolean rationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (!granted) {
            ActivityCompat.requestPermissions(activity, permissions, 0);
        }
        return Observable.just(new Permission(String.join(", ", permissions), granted, rationale));
    }
}
