/*
 * Shows a support agent's profile from intent extras and a styled notice, and offers copy and
 * report actions. onCreate sets the layout first, then the status bar, then calls initView and
 * setText, because both look up views that exist only after setContentView. initView fills the
 * name, job number, phone and WeChat rows, loads the avatar as a circle, and wires the back, copy
 * and report taps. Both copy taps go through toCopyText. setText builds the notice from two
 * strings, each coloured by its own span.
 */
package com.hyphenate.easeim.section.chat.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.easeim.R;

//客服详情
public class CustomerDetailActivity extends AppCompatActivity {
   ImageView img_kefu_head;
   TextView tv_kefu_name;
   TextView tv_kefu_num;
   TextView tv_kefu_phone;
   /**
    * Bound to the view with id tv_kefu_QQ and shows the wechat extra.
    */
   TextView tv_kefu_wechat;
   RelativeLayout rlWechat;
   /**
    * Assigned in setText rather than initView, and receives the two-part notice.
    */
   EditText tv_warn;
   ImageView img_copy_phone;
   ImageView img_copy_QQ;
   LinearLayout llJubao;
   protected ImmersionBar immersionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        immersionBar = ImmersionBar.with(this);
        // Uses the blue title colour for the bars, with light status-bar icons.
        immersionBar.barColor(R.color.blue_title).statusBarDarkFont(false).keyboardEnable(false).init();
        initView();
        setText();
    }

    private void initView() {
        img_kefu_head = findViewById(R.id.img_kefu_head);
        tv_kefu_name = findViewById(R.id.tv_kefu_name);
        tv_kefu_num = findViewById(R.id.tv_kefu_num);
        tv_kefu_phone = findViewById(R.id.tv_kefu_phone);
        tv_kefu_wechat = findViewById(R.id.tv_kefu_QQ);
        rlWechat = findViewById(R.id.rl_wechat);
        img_copy_phone = findViewById(R.id.img_copy_phone);
        img_copy_QQ = findViewById(R.id.img_copy_QQ);
        llJubao = findViewById(R.id.ll_jubao);
        TextView ivBack  = findViewById(R.id.titleBar_back);

        //得到传递过来的数据
        Intent intent = getIntent();
        // All five values come from the launching Intent, and only wechat is checked before use.
        String image = intent.getStringExtra("image");
        String name = intent.getStringExtra("name");
        String jobnum = intent.getStringExtra("jobnum");
        String mobile = intent.getStringExtra("mobile");
        String wechat = intent.getStringExtra("wechat");

        tv_kefu_name.setText(name);
        tv_kefu_num.setText("工号："+jobnum);
        tv_kefu_phone.setText(mobile);
        // TextUtils.isEmpty is true for both null and "", so either one hides the whole WeChat
        // row.
        if (!TextUtils.isEmpty(wechat)){
            rlWechat.setVisibility(View.VISIBLE);
            tv_kefu_wechat.setText(wechat);
        }else{
            rlWechat.setVisibility(View.GONE);
        }

        // CircleCrop crops the avatar into a circle before Glide places it in img_kefu_head, and
        // the load finishes later.
        Glide.with(this).load(image).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img_kefu_head);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        img_copy_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // mobile and wechat are captured from initView's locals, so a copy uses the values
                // read at creation, not the text currently shown.
                toCopyText(mobile);
            }
        });
        img_copy_QQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                toCopyText(wechat);
            }
        });

        llJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the report form with no extras.
                startActivity(new Intent(CustomerDetailActivity.this,ReportActivity.class));
            }
        });
    }

    private void setText() {
        tv_warn = findViewById(R.id.tv_warn);

        //定义SpannableStringBuilder对象 用于封装文本
        SpannableStringBuilder builder = new SpannableStringBuilder("【温馨提示】");

        //创建ClickableSpan对象 用于更改标题文本的颜色
        ClickableSpan titleSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // 设置字体颜色为蓝色
                ds.setColor(Color.parseColor("#2AA9E1"));
                ds.setUnderlineText(false);// 去除超链接的下划线
            }

            @Override
            public void onClick(View widget) {
            }
        };


        // This string has 49 characters, so the range 0 to 49 below covers all of it.
        SpannableStringBuilder builder1= new SpannableStringBuilder("在线人工客服为您提供贷款服务，安全高效帮您下款，如有疑问请拨打400电话：400-000-0000");

        //创建ClickableSpan对象 用于更改正文文本的颜色
        ClickableSpan contentSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // 设置字体颜色为灰色
                ds.setColor(Color.parseColor("#5B6180"));
                ds.setUnderlineText(false);// 去除超链接的下划线
            }

            @Override
            public void onClick(View widget) {

            }
        };


// 利用SpannableStringBuilder对象的setSpan方法可以控制要封装文本的状态
//                    参数1： 需要控制文本状态的对象加工要素
//                    参数2： 开始
//                    参数3： 结束
        builder.setSpan(titleSpan,0,6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // After builder.append(builder1), the body span moves with its text from 0..49 to 6..55 of
        // the combined text, because append carries spans over.
        builder1.setSpan(contentSpan,0,49,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //需要加这个，否则ClickableSpan点击事件无效
        tv_warn.setMovementMethod(LinkMovementMethod.getInstance());
        tv_warn.setText(builder.append(builder1));


        //去除点击时的高亮颜色
        tv_warn.setHighlightColor(Color.parseColor("#00000000"));

    }


    /**
     * Copies the given text to the system clipboard and confirms with a long toast. The toast
     * shows after every call, whatever the text.
     */
    public void toCopyText(String text) {
        //获取剪贴板管理服务
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(text);
        Toast.makeText(CustomerDetailActivity.this,"复制成功！",Toast.LENGTH_LONG).show();
    }
}
