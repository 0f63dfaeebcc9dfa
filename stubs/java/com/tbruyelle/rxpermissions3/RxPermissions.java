/*
 * Stand-in for RxPermissions (the library is not served here). requestEachCombined asks the system
 * for the permissions not yet granted and emits one Permission once the system has answered (at
 * once when all are granted already): granted when all are granted; otherwise not granted, with a
 * rationale when the system would show one for a denied permission.
 */
package com.tbruyelle.rxpermissions3;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    private static final AtomicInteger requests = new AtomicInteger();
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment.requireActivity();
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.create(emitter -> {
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register("rxpermissions#" + requests.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> answers) -> {
                        launcher[0].unregister();
                        boolean granted = true;
                        boolean rationale = false;
                        for (String permission : permissions) {
                            if (!Boolean.TRUE.equals(answers.get(permission))) {
                                granted = false;
                                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                            }
                        }
                        emitter.onNext(new Permission(String.join(", ", permissions), granted, rationale));
                        emitter.onComplete();
                    });
            launcher[0].launch(permissions);
        });
    }
}
