/*
 * Shows a consent dialog that cannot be cancelled, whose body lists terms, requested permissions
 * and third-party SDKs, with two bracketed titles turned into links that open a web page. The
 * constructor stores the context and listener; onCreate inflates the layout and calls initView,
 * which builds the spanned text and wires both buttons. Agreeing writes agreement_show as false
 * through SharedPreferencesUtils, calls the listener's callBack and dismisses; declining calls
 * exit and dismisses.
 */
package com.solvarex.lexingtong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.http_api.v2okhttp.comon.ApiConstant;
import com.example.http_api.v2okhttp.comon.SharedPreferencesUtils;
import com.solvarex.lexingtong.R;
import com.solvarex.lexingtong.base.BaseWebViewActivity;

import java.util.Random;

public class AgreementDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "AgreementDialog";
    private TextView tipDialogContentTv;
    private TextView tipDialogOkTv;
    private TextView tv_agreement_dis;
    private String content;

    /**
     * Null is allowed: each button still dismisses the dialog, and only the callback is skipped.
     */
    public OnCustomListener listener;
    /**
     * The context given to the constructor; both link clicks call startActivity on it.
     */
    public Context context;
    private LinearLayout tipDialogDiv;


    /**
     * callBack runs on agreement and exit on refusal, each before the dialog is dismissed.
     */
    public interface OnCustomListener {
        public void callBack();
        public void exit();
    }


    public AgreementDialog(Context context, int themeResId, OnCustomListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only stored here; initView reads it once, so it must be set before the dialog is first
     * created.
     */
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement_tip_dialog);
        Log.e(TAG, "服务协议和隐私政策------onCreate--");
        initView();
    }

    /**
     * Called from onCreate after setContentView, so every lookup here finds a view in the inflated
     * layout.
     */
    public void initView(){
        tipDialogContentTv = this.findViewById(R.id.tv_agreement_content);
        tipDialogOkTv = this.findViewById(R.id.tip_dialog_ok_tv);
        if (content != null) {
            tipDialogContentTv.setText(content);
        }

        tv_agreement_dis = findViewById(R.id.tv_agreement_dis);
        tv_agreement_dis.setOnClickListener(this);


        SpannableStringBuilder spannedString = new SpannableStringBuilder();
        spannedString.append("请务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：\n" +
                "为了向你提供更好的服务，我们对你的设备信息、个人信息进行服务所必需的收集。你可以在设置中查看、修改、删除个人信息并管理你的授权。\n" +
                "你可以阅读《用户协议》和《隐私政策》了解详细情况。如你同意，请点击“同意”开始接受我们的服务。\n\n" +
                "为了给您提供更优质的服务，我们将向您申请以下权限和信息：\n\n" +
                "存储权限：读取相册内容用于意见反馈及举报功能;\n\n" +
                "拨打电话：用于用户拨打咨询电话使用;\n\n" +
                "接入第三方SDK清单如下：\n\n" +
                "SDK名称：友盟SDK\n" +
                "使用目的：1.使用友盟分享分享图片和文字等内容。2.友盟统计用户行为分析、App稳定性监控及实现多种运营方案等。\n" +
                "收集信息类型：1).友盟统计：需要收集您的设备Mac地址、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息）以提供统计分析服务，并通过地理位置校准报表数据准确性，提供基础反作弊能力。\n\n" +
                "SDK名称：华为推送SDK\n" +
                "使用目的：用来唯一的标识用户已精准的推送离线消息通知\n" +
                "收集信息类型：设备ID、应用ID、应用包名、服务器公网IP地址\n\n" +
                "SDK名称：vivo推送SDK\n" +
                "使用目的：用来唯一的标识用户已精准的推送离线消息通知\n" +
                "收集信息类型：包括您使用vivo设备及服务过程中的操作系统版本号、应用程序信息（包括应用安装列表）、设备标识符（如IMEI、ICCID 、EMMCID/UFSID 、oaid/vaid/aaid 、SN码 和 IMSI、android id、移动国家码和vivo Android设备的移动网号等）、MAC地址、移动运营商、使用语言、系统设置等系统、设备和应用程序数据。具体可见https://www.vivo.com.cn/about-vivo/privacy-policy\n\n" +
                "SDK名称：oppo推送SDK\n" +
                "使用目的：用来唯一的标识用户已精准的推送离线消息通知\n" +
                "收集信息类型：设备识别码（IMEI或OAID），IP地址，客户端系统、客户端网络类型、客户端时间。具体可见https://open.oppomobile.com/new/developmentDoc/info?id=10288\n\n" +
                "SDK名称：环信即时通讯SDK\n" +
                "使用目的：主要用于好友聊天\n" +
                "收集信息类型：设备类型、设备型号、操作系统信息、IP地址、信号强度信息、网络类型、GPS定位信息等。详情可见https://www.easemob.com/protocol\n\n");
        // indexOf returns the first match. Each marker appears once in the text above, so neither
        // index is -1; if an edit drops a marker, setSpan below receives -1 and throws.
        int index1 = spannedString.toString().indexOf("《用户协议》");
        int index2 = spannedString.toString().indexOf("《隐私政策》");
        // Each span object can be attached to only one range, so each link gets its own color span
        // and its own click span.
        final ForegroundColorSpan fc1 = new ForegroundColorSpan(Color.parseColor("#2E72F7"));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // nextInt(10000) yields 0 to 9999, appended as a ver query, e.g. ?ver=4821, so the
                // requested URL usually differs between opens.
                int randomNumber = new Random().nextInt(10000);
                Intent intent = new Intent(context, BaseWebViewActivity.class);
                intent.putExtra("param_url", ApiConstant.privacy+"?ver="+randomNumber);
                intent.putExtra("where_from", 1);
                intent.putExtra("param_title", "用户协议");
                context.startActivity(intent);
            }
        };
        final ForegroundColorSpan fc2 = new ForegroundColorSpan(Color.parseColor("#2E72F7"));
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                int randomNumber = new Random().nextInt(10000);
                Intent intent = new Intent(context, BaseWebViewActivity.class);
                intent.putExtra("param_url", ApiConstant.service+"?ver="+randomNumber);
                intent.putExtra("where_from", 1);
                intent.putExtra("param_title", "隐私政策");
                context.startActivity(intent);

            }
        };

        // Each range starts at the marker's index and covers its six characters, e.g. index 120
        // spans 120 to 126; the click span and the color span share that range.
        spannedString.setSpan(clickableSpan, index1, index1+ "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannedString.setSpan(fc1, index1, index1+ "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannedString.setSpan(clickableSpan2, index2, index2+ "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannedString.setSpan(fc2, index2, index2+ "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tipDialogContentTv.setText(spannedString);


        // LinkMovementMethod passes touches on the text to the ClickableSpans; without it, taps on
        // the two titles do nothing.
        tipDialogContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        tipDialogOkTv.setOnClickListener(this);
        // With both off, neither the back key nor an outside tap closes the dialog, so only the
        // two buttons dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The preference is written before the callback, so code run from callBack already
            // reads agreement_show as false.
            case R.id.tip_dialog_ok_tv:
                SharedPreferencesUtils.getInstance().putBool("agreement_show",false);
                if(listener != null){
                    listener.callBack();
                }
                dismiss();
                break;
            // Declining writes no preference, leaving agreement_show as it was.
            case R.id.tv_agreement_dis:
                if(listener != null){
                    listener.exit();
                }
                dismiss();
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
