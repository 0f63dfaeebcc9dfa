/*
 * Builds its view in onCreate from dialog_dial_phonenum, filling tv_dial_title with the stored
 * title and sending clicks on both buttons to onClick.
 */
package com.solvarex.lexingtong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvarex.lexingtong.R;

/**
 * Shows a phone number with 复制 (callBack) and 呼叫 (exit); either closes the dialog after its
 * listener has run.
 */
public class DialPhoneDialog extends Dialog implements View.OnClickListener {

    private String title;
    public OnCustomListener listener;
    public Context context;

    public interface OnCustomListener {
        public void callBack();
        public void exit();
    }

    public DialPhoneDialog(Context context, int themeResId, OnCustomListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Call before show(); onCreate puts it into the view.
     */
    public void setTitle(String title) {
        // A String argument picks this overload over Dialog's setTitle(CharSequence), so the text
        // goes into the layout, not the window title. onCreate reads it once, so a title set after
        // the first show is not displayed.
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dial_phonenum);
        TextView tvTitle = findViewById(R.id.tv_dial_title);
        tvTitle.setText(title);
        findViewById(R.id.tip_dial_ok_tv).setOnClickListener(this);
        findViewById(R.id.tip_dial_ok_dis).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Any clicked view other than tip_dial_ok_tv, which here means tip_dial_ok_dis, calls
            // exit.
            if (view.getId() == R.id.tip_dial_ok_tv) {
                listener.callBack();
            } else {
                listener.exit();
            }
        }
        // The dialog closes after either button, also when no listener was given.
        dismiss();
    }
}
