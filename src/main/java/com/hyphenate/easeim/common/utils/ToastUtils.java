/*
 * Shows a short toast on the context that DemoApplication.onCreate records, so callers pass no
 * context.
 */
package com.hyphenate.easeim.common.utils;

import android.widget.Toast;

import com.hyphenate.easeim.DemoApplication;

public class ToastUtils {

    public static void showFailToast(String message) {
        Toast.makeText(DemoApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
