/*
 * Tests the 我的 tab of MainActivity and the settings screen: profile text, menu entries, cache
 * clearing, the service-number dialog and its call permission, the online agent lookup, cancelling
 * the account and logging out. mineTab() sets the static ApiConstant.currentTab to 1 before
 * MainActivity starts, so the activity opens on this tab. Account tests also sign in to chat
 * first, so they can check that leaving the account signs it out. answerPrompt() stands in for the
 * system permission screen: it catches the request intent, sets the grant and the rationale flag,
 * and feeds the result back to the activity.
 */
package com.solvarex.lexingtong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import com.example.http_api.v2okhttp.comon.ApiConstant;
import com.example.http_api.v2okhttp.comon.SharedPreferencesUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeim.section.chat.activity.CustomerDetailActivity;
import com.solvarex.lexingtong.application.MyApplication;
import com.solvarex.lexingtong.dialog.CommonDialog;
import com.solvarex.lexingtong.dialog.CustomerLoadingDailog;
import com.solvarex.lexingtong.dialog.DialPhoneDialog;
import com.solvarex.lexingtong.ui.activity.AboutUsActivity;
import com.solvarex.lexingtong.ui.activity.FeedbaakActivity;
import com.solvarex.lexingtong.ui.activity.HelpCenterActivity;
import com.solvarex.lexingtong.ui.activity.LoginActivity;
import com.solvarex.lexingtong.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The 我的 tab and the settings screen.
 */
public class MineTest extends AppTest {

    private MainActivity mineTab() {
        // currentTab is static, so it must be set before each build; cancelling the account later
        // resets it to 0.
        ApiConstant.currentTab = 1;
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static void signInChat() {
        MyApplication.initEasemob();
        // Signs in to chat with a callback that does nothing, so the account tests have a session
        // that logging out must end.
        EMClient.getInstance().login("lxt13812345678", "x", new StartTest.NoCallBack());
    }

    @Test
    public void nicknameAndMaskedPhoneShowOnBothScreens() {
        MainActivity loggedOut = mineTab();
        // Logged out, no phone number is shown.
        assertEquals("", text(loggedOut, R.id.tv_mine_phonenum));

        logIn("13812341234");
        MainActivity main = mineTab();
        assertEquals("lxt13812341234", text(main, R.id.tv_mine_nickname));
        // The phone is masked by keeping the first three and last four digits: "13812341234"
        // becomes "138" + "****" + "1234". The nickname shown is the lxt-prefixed chat id.
        assertEquals("138****1234", text(main, R.id.tv_mine_phonenum));
        main.findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("设置", text(setting, R.id.tv_common_title));
        assertEquals("lxt13812341234", text(setting, R.id.tv_setting_nickname));
        assertEquals("138****1234", text(setting, R.id.tv_setting_phonenum));
        setting.findViewById(R.id.tv_common_back).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void entriesOpenTheirScreensAndMessages() {
        MainActivity main = mineTab();
        // A file under the cache folder stands in for cached content; clearing the cache must
        // delete it.
        File cached = new File(main.getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.getParentFile().exists());
        try {
            assertTrue(cached.createNewFile());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        click(main.getWindow().getDecorView(), "清除缓存");
        assertFalse(cached.exists());
        assertEquals("缓存已清除", lastToast());

        click(main.getWindow().getDecorView(), "检查更新");
        assertEquals("已经是最新版本", lastToast());

        Object[][] entries = {{"意见反馈", FeedbaakActivity.class}, {"帮助中心", HelpCenterActivity.class},
                {"关于我们", AboutUsActivity.class}, {"在线客服", LoginActivity.class}};
        for (Object[] entry : entries) {
            click(main.getWindow().getDecorView(), (String) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), nextStarted().getComponent().getClassName());
        }
        // None of the entries may leave a dialog open.
        assertNull(shownDialog());
    }

    private DialPhoneDialog dialDialog(View entry) {
        entry.performClick();
        DialPhoneDialog dialog = (DialPhoneDialog) shownDialog();
        assertEquals("400-000-0000", text(dialog, R.id.tv_dial_title));
        return dialog;
    }

    /**
     * Answers the system's permission prompt that the activity has open, as the user would.
     */
    private static void answerPrompt(Activity activity, boolean allow, boolean rationale) {
        Intent asked = nextStarted();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, names);
        if (allow) {
            // Granting happens before the result is delivered, so any permission check the
            // activity makes on the result sees the grant.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // Android treats a denial that comes with a false rationale flag as "don't ask again";
        // this flag lets each test choose between the two kinds of denial.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(names[0], rationale);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names));
        // Runs the main-thread work that the delivered result posts.
        idleFor(0);
    }

    @Test
    public void serviceNumberCopiesAndCallsOnceThePermissionIsAllowed() {
        MainActivity main = mineTab();
        click(dialDialog(main.findViewById(R.id.ll_kefu)).getWindow().getDecorView(), "复制");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the number shown in the dialog on the clipboard.
        assertEquals("400-000-0000", clipboard.getText().toString());
        assertEquals("复制成功！", lastToast());

        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        // The settings screen opens the same dialog from its own entry.
        click(dialDialog(setting.findViewById(R.id.tv_setting_dial)).getWindow().getDecorView(), "呼叫");
        answerPrompt(setting, true, false);
        // Once the permission is granted, the call is started straight to the dialog's number.
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void refusedCallPermissionOffersTheSettingsPageOnlyWhenNotToBeAskedAgain() {
        MainActivity main = mineTab();
        click(dialDialog(main.findViewById(R.id.ll_kefu)).getWindow().getDecorView(), "呼叫");
        // A denial that may be asked again does nothing more: no dialog and no intent.
        answerPrompt(main, false, true);
        assertNull(shownDialog());
        assertNull(nextStarted());

        click(dialDialog(main.findViewById(R.id.ll_kefu)).getWindow().getDecorView(), "呼叫");
        // Tapping 呼叫 alone shows nothing; the settings offer comes only after a permanent denial
        // is answered.
        assertNull(shownDialog());
        answerPrompt(main, false, false);
        CommonDialog ask = (CommonDialog) shownDialog();
        assertEquals("拨打电话权限已被拒绝将导\n致该功能不可用，确定去开启吗？", text(ask, R.id.tv_notification_content));
        click(ask.getWindow().getDecorView(), "确定");
        Intent settings = nextStarted();
        // Confirming opens this app's details page, addressed through a package: URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.solvarex.lexingtong", settings.getDataString());
    }

    @Test
    public void onlineServiceOpensTheAgentsCardOrShowsTheRefusal() throws Exception {
        logIn("13812345678");
        answer("customer/info", "{\"code\":0,\"data\":{\"image\":\"h.png\",\"name\":\"张小乐\",\"jobnum\":\"A1\",\"mobile\":\"13900001111\",\"wechat\":\"kf\"}}");
        MainActivity main = mineTab();
        click(main.getWindow().getDecorView(), "在线客服");
        // A loading dialog is shown while the agent lookup is running, and is dismissed when it
        // ends.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof CustomerLoadingDailog);
        assertEquals("T1", posted("customer/info").get("token"));
        Intent[] card = new Intent[1];
        // A one-element array lets the lambda keep the intent it took, so it is not fetched a
        // second time.
        idleUntil(() -> (card[0] = nextStarted()) != null);
        assertEquals(CustomerDetailActivity.class.getName(), card[0].getComponent().getClassName());
        // The agent's fields from the reply are passed to the card as extras.
        assertEquals("张小乐", card[0].getStringExtra("name"));
        assertEquals("kf", card[0].getStringExtra("wechat"));
        assertFalse(loading.isShowing());

        // A non-zero code shows the server's msg, closes the loading dialog and opens no screen.
        answer("customer/info", "{\"code\":2,\"msg\":\"暂无客服\"}");
        click(main.getWindow().getDecorView(), "在线客服");
        idleUntil(() -> "暂无客服".equals(lastToast()));
        assertFalse(loading.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void cancellingTheAccountClearsTheSessionAndOpensLogin() throws Exception {
        logIn("13812345678");
        signInChat();
        ApiConstant.currentTab = 1;
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SharedPreferences firstChat = main.getSharedPreferences("firstChat", Context.MODE_PRIVATE);
        // Two phones are stored in firstChat; cancelling must remove only the signed-in user's own
        // number.
        firstChat.edit().putStringSet("firstPhone", new HashSet<>(List.of("13812345678", "13900001111"))).commit();
        // a failed request keeps the account, its session and the chat sign-in
        click(main.getWindow().getDecorView(), "注销账号");
        click(shownDialog().getWindow().getDecorView(), "确定");
        posted("app/cancel");
        idleUntil(() -> "注销失败".equals(lastToast()));
        assertEquals("T1", SharedPreferencesUtils.getInstance().getString("token"));
        assertTrue(EMClient.getInstance().isLoggedInBefore());
        assertNull(nextStarted());

        answer("app/cancel", "{\"code\":0}");
        click(main.getWindow().getDecorView(), "注销账号");
        CommonDialog confirm = (CommonDialog) shownDialog();
        assertEquals("确定注销账号吗？", text(confirm, R.id.tv_notification_content));
        click(confirm.getWindow().getDecorView(), "取消");
        assertFalse(confirm.isShowing());
        assertEquals("T1", SharedPreferencesUtils.getInstance().getString("token"));

        click(main.getWindow().getDecorView(), "注销账号");
        click(shownDialog().getWindow().getDecorView(), "确定");
        assertEquals("U1", posted("app/cancel").get("uuid"));
        // Cancelling clears the token and resets the tab to 0; both must be done before the later
        // checks.
        idleUntil(() -> SharedPreferencesUtils.getInstance().getString("token").isEmpty() && ApiConstant.currentTab == 0);
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Only 13900001111 is left, because 13812345678 belonged to the cancelled account.
        assertEquals(Set.of("13900001111"), firstChat.getStringSet("firstPhone", null));
    }

    @Test
    public void logOutClearsTheSessionSignsOutAndOpensLogin() {
        logIn("13812345678");
        signInChat();
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        click(setting.getWindow().getDecorView(), "退出登录");
        // Cancelling the logout dialog keeps the token and the screen.
        click(shownDialog().getWindow().getDecorView(), "取消");
        assertEquals("T1", SharedPreferencesUtils.getInstance().getString("token"));
        assertFalse(setting.isFinishing());

        click(setting.getWindow().getDecorView(), "退出登录");
        click(shownDialog().getWindow().getDecorView(), "确定");
        // Confirming clears the token at once, signs out of chat, opens login and finishes the
        // settings screen.
        assertEquals("", SharedPreferencesUtils.getInstance().getString("token"));
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertNotNull(setting);
    }
}
