/*
 * Robolectric tests for three chat screens: the agent card built from intent extras, the report
 * form with its photo picker and send, and the image viewer whose long press offers QR decoding.
 * Each test drives the real activities, feeds picker results and touch events by hand, and checks
 * texts, the clipboard, toasts and started intents. The looper and server helpers come from
 * AppTest.
 */
package com.hyphenate.easeim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hyphenate.easeim.common.widget.EnlargeImageView;
import com.hyphenate.easeim.section.chat.activity.CustomerDetailActivity;
import com.hyphenate.easeim.section.chat.activity.ImageLookActivity;
import com.hyphenate.easeim.section.chat.activity.ReportActivity;
import com.hyphenate.easeim.section.chat.activity.SaoWebActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solvarex.lexingtong.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The agent's card, the report form and the image viewer.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatScreensTest extends AppTest {

    /**
     * Builds the extras under the same keys getMyCustinfo puts, with only the wechat value varying
     * per case.
     */
    private static Intent card(String wechat) {
        return new Intent().putExtra("image", "h.png").putExtra("name", "张小乐").putExtra("jobnum", "A1")
                .putExtra("mobile", "13900001111").putExtra("wechat", wechat);
    }

    @Test
    public void cardShowsTheAgentCopiesAndReports() {
        // setup takes the activity through create, start and resume so that its views are
        // populated.
        CustomerDetailActivity detail = Robolectric.buildActivity(CustomerDetailActivity.class, card("kf01")).setup().get();
        assertEquals("张小乐", text(detail, R.id.tv_kefu_name));
        // The job number is shown behind a fixed label, so A1 becomes 工号：A1.
        assertEquals("工号：A1", text(detail, R.id.tv_kefu_num));
        assertEquals("13900001111", text(detail, R.id.tv_kefu_phone));
        assertEquals("kf01", text(detail, R.id.tv_kefu_QQ));
        assertTrue(text(detail, R.id.tv_warn).startsWith("【温馨提示】在线人工客服"));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each copy button replaces the clipboard text, so the later phone copy overwrites the
        // earlier wechat one.
        detail.findViewById(R.id.img_copy_QQ).performClick();
        assertEquals("kf01", clipboard.getText().toString());
        detail.findViewById(R.id.img_copy_phone).performClick();
        assertEquals("13900001111", clipboard.getText().toString());
        assertEquals("复制成功！", lastToast());
        detail.findViewById(R.id.ll_jubao).performClick();
        // The report entry starts ReportActivity, and nextStarted pops that intent.
        assertEquals(ReportActivity.class.getName(), nextStarted().getComponent().getClassName());

        // An empty wechat value hides the whole wechat row.
        CustomerDetailActivity noWechat = Robolectric.buildActivity(CustomerDetailActivity.class, card("")).setup().get();
        assertEquals(View.GONE, noWechat.findViewById(R.id.rl_wechat).getVisibility());
    }

    private static void pick(ReportActivity report, String path) {
        idleFor(700); // the picker ignores taps closer than 600 ms
        report.findViewById(R.id.iv_1_report).performClick();
        // The tap starts the picker for a result; its intent is taken so that the answer can be
        // routed back to it.
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setRealPath(path);
        media.setPath(path);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Returns one picked photo as the picker would, so the activity adds it to its list.
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    @Test
    public void reportTakesUpToThreePhotosAndSends() {
        ReportActivity report = Robolectric.setupActivity(ReportActivity.class);
        assertEquals("举报", text(report, R.id.tv_title));
        RecyclerView photos = report.findViewById(R.id.recyclerView_report);
        View addTile = report.findViewById(R.id.rl_photo1_report);
        // Each pick adds one item, giving counts 1, 2 and 3; at three the add tile is hidden.
        for (int i = 1; i <= 3; i++) {
            pick(report, "/sdcard/p" + i + ".jpg");
            assertEquals(i, photos.getAdapter().getItemCount());
        }
        assertEquals(View.GONE, addTile.getVisibility());
        // The list must be measured and laid out before findViewHolderForAdapterPosition returns a
        // holder.
        photos.measure(0, 0);
        photos.layout(0, 0, 1000, 200);
        // Deleting the first photo drops the count to 2 and brings the add tile back.
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del3_report).performClick();
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, addTile.getVisibility());

        // Sending with empty content is refused with a toast.
        report.findViewById(R.id.tv_commit_report).performClick();
        assertEquals("请输入反馈内容", lastToast());
        ((EditText) report.findViewById(R.id.et_content_report)).setText("虚假宣传");
        // The counter counts characters, so the four-character text shows 4 of 200.
        assertEquals("4/200", text(report, R.id.tv_input_num_report));
        report.findViewById(R.id.tv_commit_report).performClick();
        assertEquals("反馈成功", lastToast());
        assertTrue(report.isFinishing());
    }

    private static File image(Context context, String name, String qrText) throws Exception {
        // A 300 by 300 white image. With qrText, the code is painted black pixel by pixel at the
        // same size; with null, the image stays blank.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (qrText != null) {
            BitMatrix matrix = new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    if (matrix.get(x, y)) {
                        bitmap.setPixel(x, y, Color.BLACK);
                    }
                }
            }
        }
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect and the modules survive exactly
            // for decoding.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private ImageLookActivity lookAndScan(File file) {
        ImageLookActivity look = Robolectric.buildActivity(ImageLookActivity.class,
                new Intent().putExtra("url", file.getPath())).setup().get();
        EnlargeImageView image = look.findViewById(R.id.img_biglook);
        // Waits until the image has loaded and been laid out, so the touch point can be computed
        // from its size.
        idleUntil(() -> image.getDrawable() != null && image.getWidth() > 0);
        long down = SystemClock.uptimeMillis();
        float x = image.getWidth() / 2f;
        float y = image.getHeight() / 2f;
        // A down event, a 1000 ms advance of the looper clock, then an up event at the same point
        // make a long press that opens the menu.
        image.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idleFor(1000);
        image.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("识别图中二维码", menu.getListView().getAdapter().getItem(0));
        // Choosing the first item starts decoding of the shown image.
        menu.getListView().performItemClick(null, 0, 0);
        return look;
    }

    @Test
    public void longPressDecodesTheQrCodeOfTheShownImage() throws Exception {
        ImageLookActivity look = lookAndScan(image(org.robolectric.RuntimeEnvironment.getApplication(), "qr.png", "http://127.0.0.1/hello"));
        Intent[] web = new Intent[1];
        // The array lets the lambda keep the intent it pops; polling continues until decoding has
        // started an activity.
        idleUntil(() -> (web[0] = nextStarted()) != null);
        assertEquals(SaoWebActivity.class.getName(), web[0].getComponent().getClassName());
        assertEquals("http://127.0.0.1/hello", web[0].getStringExtra("websaourl"));
        // The scan result page loads the decoded text from its websaourl extra.
        SaoWebActivity sao = Robolectric.buildActivity(SaoWebActivity.class, web[0]).setup().get();
        assertEquals("http://127.0.0.1/hello", shadowOf((android.webkit.WebView) sao.findViewById(R.id.web_sao)).getLastLoadedUrl());
        look.findViewById(R.id.titleBar_back).performClick();
        assertTrue(look.isFinishing());
    }

    @Test
    public void imageWithoutACodeShowsTheFailure() throws Exception {
        lookAndScan(image(org.robolectric.RuntimeEnvironment.getApplication(), "blank.png", null));
        // A blank image decodes to nothing, which shows the failure toast.
        idleUntil(() -> "二维码解析失败".equals(lastToast()));
    }
}
