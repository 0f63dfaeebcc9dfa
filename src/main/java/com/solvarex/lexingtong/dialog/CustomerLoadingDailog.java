/*
 * Builder collects a message and two cancel flags, and create inflates dialog_ios into a new
 * dialog styled with IosDialogStyle; it does not show it.
 */
package com.solvarex.lexingtong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solvarex.lexingtong.R;

/**
 * Loading dialog with a message under the spinner, made through its Builder.
 */
public class CustomerLoadingDailog extends Dialog {

    public CustomerLoadingDailog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * Both flags start false, so unless they are set the dialog ignores back presses and
         * outside taps.
         */
        private boolean isCancelable;
        private boolean isCancelOutside;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        public CustomerLoadingDailog create() {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_ios, null);
            TextView msgText = view.findViewById(R.id.tipTextView);
            if (message != null) {
                msgText.setText(message);
            } else {
                msgText.setVisibility(View.GONE);
            }
            // Each call makes a new dialog, so one Builder can produce several.
            CustomerLoadingDailog dialog = new CustomerLoadingDailog(context, R.style.IosDialogStyle);
            dialog.setContentView(view);
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            return dialog;
        }
    }
}
