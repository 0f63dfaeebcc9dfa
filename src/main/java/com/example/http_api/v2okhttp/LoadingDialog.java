/*
 * A Dialog whose content, set in onCreate when it is first shown, is a single ProgressBar built in
 * code; the theme passed in sets its look.
 */
package com.example.http_api.v2okhttp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A dialog that shows a spinning progress bar.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
    }
}
