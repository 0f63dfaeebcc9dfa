/*
 * Base for the app's Robolectric tests. A static block starts one MockWebServer for the whole run
 * and exports its URL, the dispatcher replies from the ANSWERS map, and resetState clears answers,
 * recorded requests and static state before each test. Tests register JSON with answer, start
 * screens, read sent forms with posted, and use the looper, toast, dialog and view helpers to wait
 * for and inspect results.
 */
package com.solvarex.lexingtong;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.http_api.v2okhttp.comon.ApiConstant;
import com.example.http_api.v2okhttp.comon.SharedPreferencesUtils;
import com.hyphenate.chat.EMClient;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Runs the app under Robolectric against a local MockWebServer that answers each path with the
 * JSON a test gives it; ApiConstant.API points at it through the lexingtong.api property.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Keys are request paths without the leading slash, such as new/article/list. The map is
     * concurrent because the server thread reads it.
     */
    protected static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    protected static final MockWebServer SERVER = new MockWebServer();

    static {
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // substring(1) drops the leading slash; a path carrying a query string would not
                // match its key.
                String body = ANSWERS.get(request.getPath().substring(1));
                // Paths with no answer get a 404 instead of a body.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        try {
            SERVER.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Set in the static block, so the property is in place before any test starts the app.
        System.setProperty("lexingtong.api", SERVER.url("/").toString());
    }

    @Before
    public void resetState() throws InterruptedException {
        ANSWERS.clear();
        // Drains requests left from earlier tests, each poll waiting 10 ms, so posted only sees
        // this test's traffic.
        while (SERVER.takeRequest(10, TimeUnit.MILLISECONDS) != null) {
            // drop the requests of earlier tests
        }
        // A static field that would otherwise carry one test's tab into the next.
        ApiConstant.currentTab = 0;
        // ButterKnife's click debounce is static and re-enabled by a post that a test may leave pending
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Logs out of the chat client so that no session survives into the next test.
        EMClient.getInstance().logout(true, null);
    }

    protected static void answer(String path, String json) {
        ANSWERS.put(path, json);
    }

    /**
     * The form of the next request to the path; fails when none comes.
     */
    protected static Map<String, String> posted(String path) throws InterruptedException {
        RecordedRequest request;
        // Requests to other paths are skipped. Each wait lasts up to 5 seconds, and a wait that
        // times out fails the assertion.
        do {
            request = SERVER.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull("no request to " + path, request);
        } while (!request.getPath().equals("/" + path));
        Map<String, String> form = new HashMap<>();
        // Splits the form body: "id=2&token=T1" gives id 2 and token T1. The limit 2 keeps any
        // later = inside the value, a pair with no = maps to the empty string, and URLDecoder
        // turns + and %XX back into text.
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    /**
     * Runs the main looper, giving network answers real time to arrive, until the condition holds.
     */
    protected static void idleUntil(BooleanSupplier condition) {
        // Uses a 5-second real-time limit, since answers come from the server thread, not the
        // looper.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep gives network threads time to post their callbacks before the
                // next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static void idleFor(long millis) {
        // Advances the main looper's clock by millis and runs what falls due; this is how tests
        // get past debounce and long-press delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void logIn(String phone) {
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        // Fills the stored fields the app reads as a logged-in session, with T1 as the token and
        // U1 as the uuid.
        prefs.putBool("agreement_show", false);
        prefs.putString("token", "T1");
        prefs.putString("uuid", "U1");
        prefs.putString("ease_id", "lxt" + phone);
        prefs.putString("phonenum", phone);
    }

    protected static Intent nextStarted() {
        // Removes and returns the next intent started from the application, or null when none is
        // queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Also returns null when the latest dialog has already been dismissed.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The visible view under root whose text is the text, clicked.
     */
    protected static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view with " + text, view);
        // Climbs to the nearest clickable ancestor, since a row's label is often not clickable
        // itself.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the main looper so that work posted by the click completes before the test
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The item view at the position of a list, laid out in a 480 x 800 area; null when it has none.
     */
    protected static View row(RecyclerView list, int position) {
        // RecyclerView creates holders only when laid out, so an exact measure and layout come
        // first.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static View find(View root, String text) {
        // Searches depth-first, and the first match wins; isShown also requires every ancestor to
        // be visible and attached.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
