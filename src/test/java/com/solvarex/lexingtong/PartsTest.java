/*
 * Runs the app's shared dialogs and image helpers directly, hosted by a plain activity. It checks
 * that the two-button dialogs show the texts and colours they are given and report which button
 * was tapped. It also checks that the DefLoad wrapper shows its loading dialog only once and never
 * for a finished activity, and that the loading dialog builder passes on its message and cancel
 * flags. The image tests load files and resources into views; native graphics mode gives real
 * bitmaps, so pixel values can be checked.
 */
package com.solvarex.lexingtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.http_api.v2okhttp.LoadingDialog;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.hyphenate.easeim.common.utils.GlidesUtils;
import com.hyphenate.easeui.utils.CommonsDialog;
import com.solvarex.lexingtong.dialog.CommonDialog;
import com.solvarex.lexingtong.dialog.CustomerLoadingDailog;
import com.solvarex.lexingtong.ui.activity.FeedbaakActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The dialogs and helpers that the screens use.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartsTest extends AppTest {

    private Activity activity() {
        // The feedback screen is only a live host for the dialogs and loaders.
        return Robolectric.setupActivity(FeedbaakActivity.class);
    }

    @Test
    public void twoButtonDialogsShowTheirTextsAndReportTheButtons() {
        Activity activity = activity();
        List<String> calls = new ArrayList<>();
        CommonDialog.OnCustomListener listener = new CommonDialog.OnCustomListener() {
            @Override
            public void callBack() {
                calls.add("left");
            }

            @Override
            public void exit() {
                calls.add("right");
            }
        };
        CommonDialog common = new CommonDialog(activity, 2131951877, listener);
        common.setTitle("温馨提示");
        common.setContent("内容");
        common.setLeftButton("取消");
        common.setRightButton("好的");
        common.setRightButtonColor(Color.RED);
        common.show();
        assertEquals("温馨提示", text(common, R.id.tv_notification_title));
        assertEquals("内容", text(common, R.id.tv_notification_content));
        // setRightButtonColor colours tip_dialog_ok_dis, which shows that view is the right button
        // and tip_dialog_ok_tv the left one.
        assertEquals(Color.RED, ((TextView) common.findViewById(R.id.tip_dialog_ok_dis)).getCurrentTextColor());
        // Either button closes the dialog after calling its listener: left calls callBack and
        // right calls exit, giving the order checked below.
        common.findViewById(R.id.tip_dialog_ok_tv).performClick();
        assertFalse(common.isShowing());
        common.show();
        common.findViewById(R.id.tip_dialog_ok_dis).performClick();
        assertFalse(common.isShowing());
        assertEquals(List.of("left", "right"), calls);

        CommonsDialog commons = new CommonsDialog(activity, 2131951877, new CommonsDialog.OnCustomListener() {
            @Override
            public void callBack() {
                calls.add("commons left");
            }

            @Override
            public void exit() {
                calls.add("commons right");
            }
        });
        commons.setLeftButton("不了");
        commons.setLeftButtonColor(Color.GREEN);
        commons.show();
        TextView left = commons.findViewById(com.hyphenate.easeui.R.id.tip_dialog_ok_tv);
        assertEquals("不了", left.getText().toString());
        assertEquals(Color.GREEN, left.getCurrentTextColor());
        commons.findViewById(com.hyphenate.easeui.R.id.tip_dialog_ok_dis).performClick();
        // Index 2 is the first CommonsDialog entry, after the two from the CommonDialog.
        assertEquals("commons right", calls.get(2));
        assertFalse(commons.isShowing());

        // With a null listener, a tap on the left button leaves the dialog showing.
        CommonsDialog silent = new CommonsDialog(activity, 2131951877, null);
        silent.show();
        silent.findViewById(com.hyphenate.easeui.R.id.tip_dialog_ok_tv).performClick();
        assertTrue(silent.isShowing());
    }

    @Test
    public void defLoadShowsOnceAndOnlyForALiveActivity() {
        Activity activity = activity();
        DefLoad load = DefLoad.use(activity);
        load.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(load.isShowing());
        // The loading dialog can be closed neither by back nor by a touch outside it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        load.dismiss();
        assertFalse(dialog.isShowing());
        assertFalse(load.isShowing());
        load.show();
        // After a dismiss, calling show again does not bring back the dismissed dialog.
        assertFalse(dialog.isShowing());

        DefLoad late = DefLoad.use(activity);
        activity.finish();
        // Once the activity is finishing, show does nothing and the loader reports that it is not
        // showing.
        late.show();
        assertFalse(late.isShowing());
    }

    @Test
    public void loadingDialogBuilderPassesItsSettings() {
        CustomerLoadingDailog dialog = new CustomerLoadingDailog.Builder(activity())
                .setMessage("正在加载中...").setCancelable(true).setCancelOutside(false).create();
        dialog.show();
        assertEquals("正在加载中...", text(dialog, R.id.tipTextView));
        // Cancelable is true and cancel-on-outside is false, so the two flags are passed on
        // separately.
        assertTrue(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
    }

    @Test
    public void glidesUtilsLoadFilesAndResources() throws Exception {
        Activity activity = activity();
        // A 40×40 solid blue image is written as a PNG, so a file path can be loaded; the views
        // are the same size.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(activity.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<ImageView> views = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ImageView view = new ImageView(activity);
            view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
            views.add(view);
        }
        GlidesUtils.showHeadImg(activity, views.get(0), file.getPath());
        GlidesUtils.showImg(activity, views.get(1), file.getPath());
        GlidesUtils.showRadiusImg(activity, views.get(2), file.getPath(), 10);
        GlidesUtils.showHeadImgid(activity, views.get(3), R.mipmap.checked);
        GlidesUtils.showImgs(activity, views.get(4), R.mipmap.checked);
        for (ImageView view : views) {
            // Loading is asynchronous, so each view is waited on until it has a drawable.
            idleUntil(() -> view.getDrawable() != null);
        }
        // cropped, then with rounded corners: the corner is cut away, the middle stays
        Bitmap rounded = ((BitmapDrawable) views.get(2).getDrawable()).getBitmap();
        // With radius 10 the corner pixel (0,0) is fully transparent, while the centre (20,20)
        // keeps the original blue.
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        assertEquals(Color.BLUE, rounded.getPixel(20, 20));
    }
}
