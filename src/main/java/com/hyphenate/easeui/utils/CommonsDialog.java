/*
 * Shows a two-button dialog whose title, body, button labels and button text colors are set
 * through setters, then copied onto the views once in onCreate. onCreate inflates the layout,
 * looks up the four text views, applies any values that were set and wires both buttons to this
 * class. A click on the left button runs callBack and a click on the right runs exit, each
 * followed by dismissal.
 */
package com.hyphenate.easeui.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.easeui.R;

public class CommonsDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "CommonDialog";

    private TextView tvOK;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvDismiss;

    /**
     * Zero means unset, so initData keeps the layout's own color, and a color int of 0 (fully
     * transparent black) can never be applied.
     */
    private int leftTextColor = 0;
    private int rightTextColor = 0;

    /**
     * Null leaves the layout's text untouched; these are read only in onCreate, so later setter
     * calls do not reach an already created dialog.
     */
    private String title, content, leftButton, rightButton;

    public Context context;

    public OnCustomListener listener;

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLeftButton(String left) {
        leftButton = left;
    }

    public void setRightButton(String right) {
        rightButton = right;
    }

    public void setLeftButtonColor(int color) {
        leftTextColor = color;
    }

    public void setRightButtonColor(int color) {
        rightTextColor = color;
    }

    public void setContentTextSize(int size) {
    }

    public interface OnCustomListener {
        void callBack();

        void exit();
    }

    public CommonsDialog(Context context, int themeResId, OnCustomListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must exist before initView looks up its views, and
        // initData and initListener use the fields that initView fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogs_common);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tvOK.setOnClickListener(this);
        tvDismiss.setOnClickListener(this);
    }

    private void initData() {
        if (title != null) tvTitle.setText(title);
        if (leftButton != null) tvOK.setText(leftButton);
        if (rightButton != null) tvDismiss.setText(rightButton);
        if (content != null) tvContent.setText(content);
        if (leftTextColor != 0) tvOK.setTextColor(leftTextColor);
        if (rightTextColor != 0) tvDismiss.setTextColor(rightTextColor);
    }

    public void initView() {
        tvOK = this.findViewById(R.id.tip_dialog_ok_tv);
        tvDismiss = this.findViewById(R.id.tip_dialog_ok_dis);
        tvTitle = this.findViewById(R.id.tv_notification_title);
        tvContent = this.findViewById(R.id.tv_notification_content);
    }

    @Override
    public void onClick(View v) {
        int view_id = v.getId();
        if (view_id == R.id.tip_dialog_ok_tv) {
            if (listener != null) {
                listener.callBack();
                dismiss();
            }
        } else if (view_id == R.id.tip_dialog_ok_dis) {
            if (listener != null) {
                listener.exit();
                dismiss();
            }
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }
}
