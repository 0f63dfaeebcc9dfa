/*
 * Adapts a LoadingDialog to the Loadding contract used during requests, one dialog per DefLoad
 * created through use. Both show and dismiss first resolve the owning activity with
 * scanForActivity from the dialog's context. dismiss releases the dialog, after which show does
 * nothing and isShowing reports false, so each request needs a fresh instance.
 */
package com.example.http_api.v2okhttp.tool;

import android.app.Activity;
import android.content.Context;

import com.example.http_api.R;
import com.example.http_api.v2okhttp.LoadingDialog;
import com.example.http_api.v2okhttp.callback.Loadding;

import java.lang.ref.WeakReference;

/**
 * Blocking loading dialog that is shown only while its activity is not finishing, and dismissed
 * while its activity is not destroyed.
 */
public class DefLoad extends Loadding {

    private LoadingDialog loadingDialog;
    public DefLoad(Activity context) {
        loadingDialog =new LoadingDialog(new WeakReference<Context>(context).get(),R.style.MyDialog);
        //不能主动关闭
        loadingDialog.setCancelable(false);
        //不能点击外部关闭
        loadingDialog.setCanceledOnTouchOutside(false);
    }
    public static DefLoad use(Activity context){
        return new DefLoad(context);
    }

    @Override
    public void show() {
        if (loadingDialog != null) {
            Activity activity = scanForActivity(loadingDialog.getContext());
            // Showing a window for a finishing activity can throw a BadTokenException, so the
            // dialog stays hidden then.
            if (activity != null&&!activity.isFinishing()){
                loadingDialog.show();
                OkhttpUtil.log("load","show");
            }
        }
    }

    @Override
    public void dismiss() {
        if (loadingDialog != null) {
            Activity activity = scanForActivity(loadingDialog.getContext());
            // The dialog is dismissed only while its activity still exists, because a destroyed
            // activity's window is already gone.
            if (activity != null&&!activity.isDestroyed()){
                loadingDialog.dismiss();
                loadingDialog = null;
                OkhttpUtil.log("load","dismiss");
            }
        }
        // This runs on every path, even when the activity was destroyed, so any dismiss call
        // leaves this instance unable to show again.
        loadingDialog = null;
    }

    @Override
    public boolean isShowing() {
     // Returns false once dismiss has released the dialog.
     if(loadingDialog!=null){
         return loadingDialog.isShowing();
     }else {
         return false;
     }

    }
}
