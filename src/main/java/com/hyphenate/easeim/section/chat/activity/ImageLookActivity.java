/*
 * Shows one image full screen and can read a QR code from it. initData strips spaces from the
 * "url" extra and loads it as a bitmap with Glide, then stretches the EnlargeImageView to the
 * screen size once the bitmap arrives. A long press offers a single choice. Picking it shows
 * progressDialog, snapshots the view into a bitmap and passes it to decodeQRCode. decodeQRCode
 * decodes on a background thread and, on success, opens SaoWebActivity with the decoded text. The
 * click handler and the task share progressDialog, and each dismissal sets it back to null.
 */
package com.hyphenate.easeim.section.chat.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ashokvarma.bottomnavigation.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.common.utils.ToastUtils;
import com.hyphenate.easeim.common.widget.EnlargeImageView;
import com.hyphenate.easeim.section.base.BaseInitActivity;
import com.luck.picture.lib.utils.DensityUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：图片查看
 */
public class ImageLookActivity extends BaseInitActivity {
    LinearLayout look_img;
    private TextView tvTitle;
    private RelativeLayout rl_img;
    private TextView ivBack;

    private ProgressDialog progressDialog;

    //图片URL
    String url;
    String replace;
    /**
     * Static, so the last decoded text is shared by every instance of this activity.
     */
    private static String maUrl;

    @Override
    protected void initData() {
        look_img = findViewById(R.id.look_img);
        EnlargeImageView img_biglook = findViewById(R.id.img_biglook);
        tvTitle = findViewById(R.id.tv_title);
        rl_img = findViewById(R.id.rl_status);
        ivBack = findViewById(R.id.titleBar_back);
        tvTitle.setText("");
        rl_img.setVisibility(View.GONE);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // replace is called directly, so the "url" extra must be present. A value like "a b.png"
        // becomes "ab.png".
        replace = url.replace(" ","");
        //使用Glide加载图片并铺满屏幕
        Glide.with(this)
                .asBitmap()
                .load(replace)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int dw = resource.getWidth();
                        int dh = resource.getHeight();
                        ViewGroup.LayoutParams layoutParams = img_biglook.getLayoutParams();
                        // Height and width are set to the screen's, so the image fills the screen.
                        // The dw and dh read above do not affect the size.
                        layoutParams.height = DensityUtil.getScreenHeight(ImageLookActivity.this);
                        layoutParams.width = Utils.getScreenWidth(ImageLookActivity.this);
                        img_biglook.setImageBitmap(resource);
                    }
                });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only the long press does anything. The other four callbacks are empty.
        img_biglook.setEnlargeClickLister(new EnlargeImageView.EnlargeClickLister() {
            @Override
            public void clickInImageView() {}
            @Override
            public void touchInImageView() {}

            @Override
            public void clickInBlank() {

            }

            @Override
            public void touchInBlank() {}

            @Override
            public void longClickInImageView() {
                AlertDialog.Builder builder =new AlertDialog.Builder(ImageLookActivity.this);
                builder.setTitle("请选择");
                // The list has one item, so index 0 is the only value the click handler can
                // receive.
                final String[] item = new  String[]{"识别图中二维码"};
                builder.setItems(item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if(i==0){
                            progressDialog = ProgressDialog.show(ImageLookActivity.this, "", "正在解析中...");
                            img_biglook.setDrawingCacheEnabled(true);
                            // The drawing cache is copied before it is disabled, because disabling
                            // it discards the cached bitmap. The copy is what the background task
                            // reads.
                            Bitmap bitmap=Bitmap.createBitmap(img_biglook.getDrawingCache());
                            img_biglook.setDrawingCacheEnabled(false);
                            decodeQRCode(bitmap);
                        }
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_look;
    }

    /**
     * Runs ZXing on the snapshot in an AsyncTask. doInBackground works off the main thread, and
     * onPostExecute receives its return value on the main thread.
     */
    public void decodeQRCode(final Bitmap bitmap) {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                // Holds one ARGB int per pixel. A 1080 by 1920 snapshot fills 2,073,600 entries.
                int[] data = new int[width * height];
                bitmap.getPixels(data, 0, width, 0, 0, width, height);
                // RGBLuminanceSource turns the pixels into brightness values, and HybridBinarizer
                // turns those into black and white for the reader.
                RGBLuminanceSource source = new RGBLuminanceSource(width, height, data);
                BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
                QRCodeReader reader = new QRCodeReader();
                try {
                    // The hints limit the search to QR codes, read the payload as UTF-8 and spend
                    // more time looking for a code.
                    Map<DecodeHintType, Object> hints = new HashMap<>();
                    hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
                    hints.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormat.QR_CODE);
                    hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                    // The Result's toString is its decoded text.
                    return reader.decode(bitmap1, hints).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    // Any decode exception, including finding no code, ends with null, which
                    // onPostExecute treats as failure.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Object object) {
                if (object != null) {
                    Log.d("ImageLook", "result="+object.toString());
                   maUrl = object.toString();
                   //启动扫一扫WEB界面
                    Intent intent = new Intent(ImageLookActivity.this, SaoWebActivity.class);
                    intent.putExtra("websaourl", maUrl);
                    startActivity(intent);
                } else {
                    ToastUtils.showFailToast("二维码解析失败");
                }
                // The null check is needed because the failure path in doInBackground may already
                // have dismissed and cleared the dialog.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        }.execute();
    }

}
