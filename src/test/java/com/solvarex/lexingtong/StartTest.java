/*
 * Tests the app's first screens under Robolectric: the splash, which after a 2000 ms wait either
 * shows the consent dialog or goes straight to MainActivity, the consent dialog's link and its
 * agree and disagree choices, the bottom tabs, and the home tab's banners and letters entry. The
 * stored flag agreement_show, read and written through SharedPreferencesUtils, decides the
 * splash's path. It is true when nothing has been agreed and after a refusal, and false once
 * consent is given, after which the splash shows no dialog. Advancing the main looper, finding the
 * shown dialog and the next started intent, clicking by text and answering network calls all come
 * from helpers inherited from AppTest.
 */
package com.solvarex.lexingtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.example.http_api.v2okhttp.comon.ApiConstant;
import com.example.http_api.v2okhttp.comon.SharedPreferencesUtils;
import com.hyphenate.chat.EMClient;
import com.solvarex.lexingtong.application.MyApplication;
import com.solvarex.lexingtong.base.BaseWebViewActivity;
import com.solvarex.lexingtong.dialog.AgreementDialog;
import com.solvarex.lexingtong.ui.activity.SplashActivity;
import com.solvarex.lexingtong.ui.activity.StationLetterActivity;
import com.solvarex.lexingtong.ui.fragment.TabHomeFragment;
import com.solvarex.lexingtong.ui.fragment.TabMineFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Start and consent, the main screen and the home tab.
 */
public class StartTest extends AppTest {

    /**
     * Before any time passes no dialog may show; after 2000 ms of app time the shown dialog must
     * be an AgreementDialog that back and outside touches cannot dismiss, so the user has to pick
     * one of its two choices.
     */
    private Dialog agreementAfterSplash(SplashActivity splash) {
        assertNull(shownDialog());
        idleFor(2000);
        Dialog dialog = shownDialog();
        assertTrue(dialog instanceof AgreementDialog);
        assertFalse(shadowOf(dialog).isCancelable());
        return dialog;
    }

    @Test
    public void consentAcceptedStoresItAndOpensTheMainScreen() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Dialog dialog = agreementAfterSplash(splash);

        TextView content = dialog.findViewById(R.id.tv_agreement_content);
        Spanned text = (Spanned) content.getText();
        // links[0] is the first clickable span in the dialog text, and it must cover exactly
        // 《用户协议》. Clicking it must open BaseWebViewActivity titled 用户协议, with an address made of
        // ApiConstant.privacy followed by a ver query.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // The span's handler is called directly, so no touch event or layout is needed to reach
        // it.
        links[0].onClick(content);
        Intent web = nextStarted();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("param_title"));
        assertTrue(web.getStringExtra("param_url").startsWith(ApiConstant.privacy + "?ver="));

        click(dialog.getWindow().getDecorView(), "同意");
        assertFalse(SharedPreferencesUtils.getInstance().getBool("agreement_show"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());
        // the chat SDK is set up: its sign-in works
        EMClient.getInstance().login("lxt1", "lxt1", new NoCallBack());
        assertTrue(EMClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void consentDeclinedClosesTheSplashAndOpensNothing() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Dialog dialog = agreementAfterSplash(splash);
        click(dialog.getWindow().getDecorView(), "不同意");
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
        assertTrue(SharedPreferencesUtils.getInstance().getBool("agreement_show"));
    }

    @Test
    public void laterStartSetsUpTheSdksAndGoesStraightToTheMainScreen() {
        // Stores consent as already given, the state a second start of the app finds.
        SharedPreferencesUtils.getInstance().putBool("agreement_show", false);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The framework's private list of lifecycle callbacks is read by reflection to count
        // registrations, so that running onCreate again by hand must add exactly one.
        int callbacks = ((List<?>) ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")).size();
        app.onCreate();
        // the activity stack's callbacks are registered once a start
        assertEquals(callbacks + 1, ((List<?>) ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")).size());
        EMClient.getInstance().login("lxt1", "lxt1", new NoCallBack());
        // A successful sign-in is seen through the chat SDK's own em_client preferences holding a
        // user entry.
        assertTrue(app.getSharedPreferences("em_client", 0).contains("user"));

        // With consent stored, the splash must reach MainActivity after its 2000 ms wait and show
        // no dialog.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idleFor(2000);
        assertNull(shownDialog());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tabsSwitchAndFollowCurrentTab() {
        // currentTab is static, so it outlives any activity. Setting it to 1 before MainActivity
        // is created must make the main screen open on the mine tab, and tapping 首页 must set it
        // back to 0.
        ApiConstant.currentTab = 1;
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(fragmentShown(main) instanceof TabMineFragment);

        click(main.findViewById(R.id.bottomNavigationBar), "首页");
        assertEquals(0, ApiConstant.currentTab);
        assertTrue(fragmentShown(main) instanceof TabHomeFragment);
    }

    @Test
    public void homeShowsTheServersBannersAndOpensTheLetters() throws Exception {
        // The JSON answer for getBanners is queued before the screen is created, so the home tab's
        // request finds it. The banner then fills asynchronously, which is why idleUntil keeps
        // running the looper until its real count reaches 2.
        answer("getBanners", "{\"code\":0,\"data\":[{\"id\":1,\"image_url\":\"a.png\"},{\"id\":2,\"image_url\":\"b.png\"}]}");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        posted("getBanners");
        Banner<?, ?> banner = main.findViewById(R.id.mine_banner);
        idleUntil(() -> banner.getRealCount() == 2);

        main.findViewById(R.id.fl_station_letter).performClick();
        assertEquals(StationLetterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Returns the first attached fragment that is not hidden and whose view is on screen, which
     * skips tabs that are added but hidden; returns null when none shows.
     */
    private static androidx.fragment.app.Fragment fragmentShown(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null && f.getView().isShown()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Callback for EMClient.login that turns a reported error into an AssertionError carrying the
     * SDK's message; success and progress need no action.
     */
    static class NoCallBack implements com.hyphenate.EMCallBack {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
            throw new AssertionError(error);
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    }
}
