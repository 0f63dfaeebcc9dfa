/*
 * Tests the phone-and-code login screen: checking the input locally, the agreement tick, the
 * sixty-second resend countdown, and what a good or refused login leaves behind. open() stores
 * agreement_show as false and readies the chat client before the activity starts; a good login
 * later signs that client in. loginWith() plays out the whole flow in order: request a code, wait
 * until the countdown has started so the code reply's enty_code is known, type the code, tick the
 * agreement and tap login. The tests then check the posted form, the stored preferences, the chat
 * sign-in and the next started screen.
 */
package com.solvarex.lexingtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.http_api.v2okhttp.comon.SharedPreferencesUtils;
import com.hyphenate.chat.EMClient;
import com.solvarex.lexingtong.application.MyApplication;
import com.solvarex.lexingtong.ui.activity.LoginActivity;
import com.solvarex.lexingtong.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class LoginTest extends AppTest {

    private LoginActivity open() {
        // Stored before the activity is built, so the screen reads this value on its first start
        // in every test.
        SharedPreferencesUtils.getInstance().putBool("agreement_show", false);
        // The chat client is set up here so that a successful login can sign into it;
        // isLoggedInBefore checks this later.
        MyApplication.initEasemob();
        return Robolectric.setupActivity(LoginActivity.class);
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Returns the newest toast, which is how each rejected tap reports its reason.
     */
    private static String tapLogin(LoginActivity login) {
        login.findViewById(R.id.tv_login).performClick();
        return lastToast();
    }

    @Test
    public void phoneCodeAndAgreementAreCheckedBeforeAnyRequest() {
        LoginActivity login = open();
        // Every check below must stop at a toast. Comparing the server's request count before and
        // after proves that none of them sent anything.
        int requestsBefore = SERVER.getRequestCount();
        login.findViewById(R.id.tv_get_code).performClick();
        assertEquals(login.getString(R.string.please_input_phone), lastToast());
        assertEquals(login.getString(R.string.please_input_phone), tapLogin(login));
        // Each number is rejected for a different reason: "12345" is too short, "238…" does not
        // start with 1, and "128…" has a 2 as its second digit. The bad value is the assert
        // message, so a failure names the case.
        for (String bad : new String[]{"12345", "23800000000", "12812345678"}) {
            type(login, R.id.et_phone, bad);
            assertEquals(bad, login.getString(R.string.please_input_correct_phone), tapLogin(login));
        }
        // Numbers with second digits 3 and 9 pass the same check, so both ends of the accepted
        // range are covered.
        assertTrue(CommonUtils.isMobileNO("13012345678") && CommonUtils.isMobileNO("19912345678"));
        type(login, R.id.et_phone, "13812345678");
        assertEquals(login.getString(R.string.please_input_code), tapLogin(login));
        type(login, R.id.et_code, "123456");
        // Phone and code are both valid here, so only the unticked agreement is left to block the
        // login.
        assertEquals(login.getString(R.string.please_checked_agreement), tapLogin(login));
        assertEquals(requestsBefore, SERVER.getRequestCount());
    }

    @Test
    public void theTickSwitchesBetweenItsTwoImages() {
        LoginActivity login = open();
        ImageView tick = login.findViewById(R.id.iv_select);
        // The whole agreement row and the tick itself both flip the same image; the shadow reports
        // which mipmap the current drawable came from.
        login.findViewById(R.id.ll_agreement).performClick();
        assertEquals(R.mipmap.checked, shadowOf(tick.getDrawable()).getCreatedFromResId());
        tick.performClick();
        assertEquals(R.mipmap.unchecked, shadowOf(tick.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void codeRequestCountsDownSixtySeconds() throws Exception {
        answer("auth/account/code", "{\"code\":0,\"data\":{\"enty_code\":\"E1\"}}");
        LoginActivity login = open();
        type(login, R.id.et_phone, "13812345678");
        TextView getCode = login.findViewById(R.id.tv_get_code);
        getCode.performClick();
        assertEquals("13812345678", posted("auth/account/code").get("phone"));
        // The countdown starts only after the code reply comes back, so the test waits for its
        // text before checking that the button is disabled.
        idleUntil(() -> getCode.getText().toString().startsWith("重新获取("));
        assertFalse(getCode.isEnabled());
        idleFor(1000);
        // One second in, the label reads 60 − 1 = 59 seconds. After another 60 seconds the
        // countdown has run out, so the original label returns and the button is enabled again.
        assertEquals("重新获取(59s)", getCode.getText().toString());
        idleFor(60000);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // A reply with a non-zero code shows the server's msg as a toast.
        answer("auth/account/code", "{\"code\":1,\"msg\":\"发送太频繁\"}");
        getCode.performClick();
        idleUntil(() -> "发送太频繁".equals(lastToast()));
    }

    private LoginActivity loginWith(String answer) throws Exception {
        answer("auth/account/code", "{\"code\":0,\"data\":{\"enty_code\":\"E1\"}}");
        answer("auth/account/phone", answer);
        answer("customer/info", "{\"code\":0,\"data\":{\"name\":\"张小乐\"}}");
        LoginActivity login = open();
        type(login, R.id.et_phone, "13812345678");
        login.findViewById(R.id.tv_get_code).performClick();
        // Waits for the code request, then for the button to be disabled. Both are needed so that
        // enty_code E1 is in hand before the login is sent.
        posted("auth/account/code");
        idleUntil(() -> !login.findViewById(R.id.tv_get_code).isEnabled());
        type(login, R.id.et_code, "123456");
        // Clicking the tick once turns the agreement on; it starts off, as the first test shows.
        login.findViewById(R.id.iv_select).performClick();
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    @Test
    public void goodLoginStoresTheSessionSignsInAndOpensTheMainScreen() throws Exception {
        LoginActivity login = loginWith("{\"code\":0,\"data\":{\"token\":\"T9\",\"uuid\":\"U9\",\"easemob_id\":\"lxt13812345678\",\"type\":1}}");
        Map<String, String> form = posted("auth/account/phone");
        // The enty_code from the code reply goes back with the login, next to the typed code.
        assertEquals("E1", form.get("enty_code"));
        assertEquals("123456", form.get("code"));
        assertEquals("1.0.0", form.get("version"));
        assertEquals("乐行通", form.get("app_name"));
        // Only the imei's length is fixed (32 characters), not its value.
        assertEquals(32, form.get("imei").length());
        // The screen finishes only after the whole login flow succeeds, so the checks below run on
        // the final state.
        idleUntil(login::isFinishing);
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        assertEquals("T9", prefs.getString("token"));
        assertEquals("U9", prefs.getString("uuid"));
        assertEquals("lxt13812345678", prefs.getString("ease_id"));
        assertEquals("13812345678", prefs.getString("phonenum"));
        assertEquals(1, prefs.getInt("type"));
        assertTrue(EMClient.getInstance().isLoggedInBefore());
        // Right after logging in, customer/info is asked with the new token.
        assertEquals("T9", posted("customer/info").get("token"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusedLoginShowsTheServersMessageAndStays() throws Exception {
        LoginActivity login = loginWith("{\"code\":1,\"msg\":\"验证码错误\"}");
        idleUntil(() -> "验证码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        // A refused login stores no token.
        assertEquals("", SharedPreferencesUtils.getInstance().getString("token"));

        // Even a reply with code 0 counts as a failed login when its easemob_id is empty: the
        // screen shows 登录失败 and stays open.
        answer("auth/account/phone", "{\"code\":0,\"data\":{\"token\":\"T9\",\"uuid\":\"U9\",\"easemob_id\":\"\"}}");
        login.findViewById(R.id.tv_login).performClick();
        idleUntil(() -> "登录失败".equals(lastToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void backKeyClosesTheScreen() {
        LoginActivity login = open();
        // A single ACTION_DOWN of the back key is enough to finish the screen.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }
}
