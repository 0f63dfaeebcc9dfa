/*
 * Shows a two-button confirmation dialog whose title, message, button labels and button colors
 * come from setters called before display. onCreate inflates the layout; initView then finds the
 * views, initData copies any set values onto them, and initListener makes this dialog their click
 * handler. The left button calls the listener's callBack and the right button calls exit, each
 * followed by dismiss.
 */
package com.solvarex.lexingtong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvarex.lexingtong.R;

public class CommonDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "CommonDialog";
    private TextView tvOK;
    private TextView tvDismiss;

    private String content;
    private String title;
    private String leftButton;
    private String rightButton;
    private TextView tvTitle;
    private TextView tvContent;
    /**
     * Zero means unset and keeps the layout's color, so a fully transparent color (0x00000000)
     * cannot be chosen.
     */
    private int leftTextColor = 0;
    private int rightTextColor = 0;


    public OnCustomListener listener;
    public Context context;


    public interface OnCustomListener {
        public void callBack();
        public void exit();
    }


    public CommonDialog(Context context, int themeResId, OnCustomListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    /**
     * The setters only store values, and initData applies them during onCreate, so calls made
     * after the dialog is first created leave the views unchanged.
     */
    public void setContent(String content) {
        this.content = content;
    }
    /**
     * Overloads Dialog.setTitle(CharSequence); a String argument selects this version, which fills
     * tvTitle rather than the window title.
     */
    public void setTitle(String title){
        this.title = title;
    }
    public void setLeftButton(String leftButton){
        this.leftButton = leftButton;
    }
    public void setRightButton(String rightButton){
        this.rightButton = rightButton;
    }
    public void setLeftButtonColor(int color){
        this.leftTextColor = color;
    }
    public void setRightButtonColor(int color){
        this.rightTextColor = color;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        initView();
        // The order matters because initData and initListener use the views that initView has just
        // found.
        initData();
        initListener();
    }

    private void initListener() {
        tvOK.setOnClickListener(this);
        tvDismiss.setOnClickListener(this);
    }

    /**
     * Null text or a zero color leaves the layout's default in place.
     */
    private void initData() {
        if (title != null) {
            tvTitle.setText(title);
        }
        if (leftButton != null) {
            tvOK.setText(leftButton);
        }
        if (rightButton != null) {
            tvDismiss.setText(rightButton);
        }
        if(content != null){
            tvContent.setText(content);
        }
        if(leftTextColor != 0){
            tvOK.setTextColor(leftTextColor);
        }
        if(rightTextColor != 0){
            tvDismiss.setTextColor(rightTextColor);
        }
    }

    public void initView(){
        tvOK = this.findViewById(R.id.tip_dialog_ok_tv);
        tvDismiss = this.findViewById(R.id.tip_dialog_ok_dis);
        tvTitle = findViewById(R.id.tv_notification_title);
        tvContent = this.findViewById(R.id.tv_notification_content);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // dismiss runs inside the null check, so with no listener neither button closes the
            // dialog.
            case R.id.tip_dialog_ok_tv:
                if(listener != null){
                    listener.callBack();
                    dismiss();
                }
                break;
            case R.id.tip_dialog_ok_dis:
                if(listener != null){
                    listener.exit();
                    dismiss();
                }
                break;
        }

    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    public void setContentTextSize(int size){
    }
}
