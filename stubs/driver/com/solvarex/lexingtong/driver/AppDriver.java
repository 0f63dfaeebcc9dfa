/*
 * Stand-in for the phone: starts the app under Robolectric, its host, and drives it by typed
 * commands read one a line from standard input (see the README). It creates the app from the
 * manifest, starts SplashActivity as the launcher intent does, creates each activity of the app
 * that the app starts on top of the others, brings the one under back when the top one finishes,
 * and prints every intent for anything outside the app. It also plays the system's part: the
 * permission prompts, the photo picker's gallery, and web pages that finish loading. Run it through
 * stubs/start.
 */
package com.solvarex.lexingtong.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDriver {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int toastsSeen;
    private int screens;
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    /** The system's permission prompt that waits for allow or deny, and its activity. */
    private Intent prompt;
    private Activity promptActivity;
    /** Denied once (the system then shows a rationale), and denied for good (asked no more). */
    private final Set<String> deniedOnce = new HashSet<>();
    private final Set<String> deniedForGood = new HashSet<>();
    /** The photo picker's request that waits for pick PATH, and its activity. */
    private Intent picker;
    private Activity pickerActivity;
    /** The load that each WebView was last told had finished. */
    private final Map<WebView, Object> loadsFinished = new WeakHashMap<>();

    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(launch);
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.println("app started: " + top().getClass().getSimpleName() + "; commands: show, tap TEXT, tap #id, hold TEXT, type #id TEXT, back, wait N, allow, deny, pick PATH, open CLASS key=value, quit");
        String line;
        while (!stack.isEmpty() && (line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("quit")) {
                break;
            }
            try {
                command(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            settle();
        }
        if (stack.isEmpty()) {
            System.out.println("the app has closed");
        }
    }

    private void command(String line) throws Exception {
        String[] parts = line.split(" ", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "show": show(); break;
            case "tap": tap(find(arg)); break;
            case "hold": hold(find(arg)); break;
            case "type": {
                String[] t = arg.split(" ", 2);
                View view = find(t[0]);
                ((EditText) view).setText(t.length > 1 ? t[1] : "");
                break;
            }
            case "back": back(); break;
            case "wait": pass(Duration.ofMillis((long) (Double.parseDouble(arg) * 1000))); break;
            case "allow": answer(true); break;
            case "deny": answer(false); break;
            case "pick": pick(arg); break;
            case "open": open(arg.split(" ")); break;
            default: System.out.println("unknown command: " + parts[0]);
        }
    }

    // The phone's part ---------------------------------------------------------------------------

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Unlike Android, this ignores intent flags and the activities' launch modes: each intent for
     * an activity of the app builds a new instance on top of the stack, even when that activity
     * already runs.
     */
    private void start(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        ActivityInfo info = null;
        if (component != null) {
            try {
                info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0);
            } catch (Exception notOurs) {
                info = null;
            }
        }
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            ask(intent);
            return;
        }
        if (info == null) {
            System.out.println("intent outside the app: " + intent.toInsecureString() + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
            if (component != null && component.getClassName().endsWith(".PictureSelectorSupporterActivity")) {
                picker = intent;
                pickerActivity = top();
                System.out.println("the photo picker is open: pick PATH");
            }
            return;
        }
        if (!stack.isEmpty()) {
            // The activity underneath is paused and stopped before the new one is created. On
            // Android it is paused first but stopped only after the new activity has resumed.
            stack.get(stack.size() - 1).pause().stop();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        System.out.println("started " + cls.getSimpleName());
    }

    /**
     * Runs what is due on the main thread, then starts the activities the app asked for and
     * removes the finished ones, until nothing changes.
     */
    private void settle() throws Exception {
        boolean changed = true;
        while (changed && !stack.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = finishPageLoads();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                start(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    // The finished activity is paused, stopped and destroyed before the one under
                    // it comes back, whereas Android resumes the one under it before stopping and
                    // destroying the finished one.
                    if (wasTop) {
                        controller.pause().stop();
                    }
                    controller.destroy();
                    System.out.println("finished " + controller.get().getClass().getSimpleName());
                    // The activity under it is only restarted and resumed: a result set by the
                    // finished activity never reaches its onActivityResult, as Android would
                    // deliver for an activity started for a result.
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    changed = true;
                }
            }
        }
    }

    /**
     * Lets time pass on the app's clock in steps, giving network answers real time to arrive.
     */
    private void pass(Duration duration) throws Exception {
        // Each 100 ms step on the app's clock waits only 20 ms of real time, plus the time settle
        // takes, so the app's clock runs ahead of real time, unlike on a phone.
        for (long done = 0; done < duration.toMillis(); done += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, duration.toMillis() - done)));
            settle();
            if (stack.isEmpty()) {
                return;
            }
        }
    }

    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // A dialog shows over its own activity only, and one of no activity over any.
            if (dialog.isShowing() && (!(owner instanceof Activity) || owner == top())) {
                return dialog;
            }
        }
        return null;
    }

    private View topRoot() {
        Dialog dialog = topDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private void back() {
        Dialog dialog = topDialog();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) {
                dialog.dispatchKeyEvent(event);
            } else {
                top().dispatchKeyEvent(event);
            }
        }
    }

    /**
     * Opens the app's activity CLASS (simple or full name, as in the manifest) with string extras
     * key=value, as the system does for an explicit intent.
     */
    private void open(String[] words) throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.equals(words[0]) || info.name.endsWith("." + words[0])) {
                Intent intent = new Intent().setClassName(pkg, info.name);
                for (int i = 1; i < words.length; i++) {
                    String[] extra = words[i].split("=", 2);
                    intent.putExtra(extra[0], extra.length > 1 ? extra[1] : "");
                }
                start(intent);
                return;
            }
        }
        System.out.println("no activity " + words[0] + " in the manifest");
    }

    /**
     * Shows the system's prompt for the permissions that the top activity requests; a request for
     * permissions denied for good is denied at once, with no prompt.
     */
    private void ask(Intent request) {
        prompt = request;
        promptActivity = top();
        String[] names = request.getStringArrayExtra(PERMISSION_NAMES);
        if (deniedForGood.containsAll(Arrays.asList(names))) {
            System.out.println("the system denies " + String.join(", ", names) + " at once (denied for good)");
            answer(false);
        } else {
            System.out.println("the system asks for " + String.join(", ", names) + ": allow or deny");
        }
    }

    /**
     * The user's answer to the open prompt. The first denial of a permission lets the app show
     * a rationale and ask again; the second is for good, as on a phone.
     */
    private void answer(boolean allow) {
        if (prompt == null) {
            System.out.println("no permission prompt is open");
            return;
        }
        String[] names = prompt.getStringArrayExtra(PERMISSION_NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            if (allow) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names[i]);
            } else {
                shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names[i]);
                boolean first = deniedOnce.add(names[i]);
                if (!first) {
                    deniedForGood.add(names[i]);
                }
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(names[i], first);
            }
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        Intent request = prompt;
        prompt = null;
        shadowOf(promptActivity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PERMISSION_NAMES, names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /**
     * The phone's gallery: answers the open photo picker with the image file at the path, in the
     * form that PictureSelector.obtainSelectorList reads.
     */
    private void pick(String path) {
        if (picker == null) {
            System.out.println("no photo picker is open");
            return;
        }
        if (!new File(path).isFile()) {
            System.out.println("no such file: " + path);
            return;
        }
        // Only the path and real path of the picked media are set. Fields the real picker fills
        // in, such as the media's type and size, keep their defaults, and one pick always returns
        // exactly one file.
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(path);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        Intent request = picker;
        picker = null;
        shadowOf(pickerActivity).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /**
     * Tells the clients of each visible WebView that its newest load has finished, once a load.
     * True when one was told.
     */
    private boolean finishPageLoads() {
        List<View> views = new ArrayList<>();
        collect(top().getWindow().getDecorView(), views);
        boolean told = false;
        for (View view : views) {
            if (view instanceof WebView) {
                WebView web = (WebView) view;
                ShadowWebView shadow = shadowOf(web);
                Object load = Arrays.asList(shadow.getLastLoadedUrl(), shadow.getLastLoadData(), shadow.getLastLoadDataWithBaseURL());
                if (!load.equals(Arrays.asList(null, null, null)) && !load.equals(loadsFinished.put(web, load))) {
                    String url = shadow.getLastLoadedUrl() != null ? shadow.getLastLoadedUrl() : "about:blank";
                    WebViewClient client = shadow.getWebViewClient() != null ? shadow.getWebViewClient() : new WebViewClient();
                    // No page is fetched: the clients hear of the start, of progress 100 and of
                    // the finish at once, with no earlier progress steps and no load errors,
                    // whatever the address.
                    client.onPageStarted(web, url, null);
                    if (shadow.getWebChromeClient() != null) {
                        shadow.getWebChromeClient().onProgressChanged(web, 100);
                    }
                    client.onPageFinished(web, url);
                    told = true;
                }
            }
        }
        return told;
    }

    /**
     * What a WebView shows: the text of the HTML it was given, or the address it loaded.
     */
    private static String page(WebView web) {
        ShadowWebView shadow = shadowOf(web);
        String html = shadow.getLastLoadDataWithBaseURL() != null ? shadow.getLastLoadDataWithBaseURL().data
                : shadow.getLastLoadData() != null ? shadow.getLastLoadData().data : null;
        return html != null ? "page text: " + Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim().replaceAll("\\s+", " ")
                : "page: " + shadow.getLastLoadedUrl();
    }

    // Finding and using views --------------------------------------------------------------------

    /**
     * The visible view whose text or description is the text, or whose id is #name; a text that is
     * a clickable span comes back as its TextView, remembered in spanHit.
     */
    private ClickableSpan spanHit;

    private View find(String target) {
        spanHit = null;
        View root = topRoot();
        if (target.startsWith("#")) {
            int id = RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(target.substring(1), "id", RuntimeEnvironment.getApplication().getPackageName());
            View view = id == 0 ? null : root.findViewById(id);
            if (view == null || !view.isShown()) {
                throw new IllegalArgumentException("no visible view " + target);
            }
            return view;
        }
        List<View> views = new ArrayList<>();
        collect(root, views);
        View found = null;
        for (View view : views) {
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
            if ((text != null && target.equals(text.toString())) || target.equals(String.valueOf(view.getContentDescription()))) {
                if (view.isClickable()) {
                    return view;
                }
                found = found == null ? view : found;
            }
        }
        if (found != null) {
            return found;
        }
        for (View view : views) {
            if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
                Spanned text = (Spanned) ((TextView) view).getText();
                for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                    if (target.equals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())) {
                        spanHit = span;
                        return view;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no visible view with the text " + target);
    }

    private static void collect(View view, List<View> out) {
        if (!view.isShown()) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private void tap(View view) {
        if (spanHit != null) {
            spanHit.onClick(view);
            return;
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
            target = (View) target.getParent();
        }
        if (target.isClickable()) {
            target.performClick();
        } else {
            touch(view, 0);
        }
    }

    private void hold(View view) {
        View target = view;
        while (!target.isLongClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (target.isLongClickable()) {
            target.performLongClick();
        } else {
            touch(view, ViewConfiguration.getLongPressTimeout() + 100);
        }
    }

    /**
     * A finger put down on the middle of the view and lifted after the given time.
     */
    private static void touch(View view, long heldMillis) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMillis + 10));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    // show ------------------------------------------------------------------------------------------

    private void show() throws IOException {
        Dialog dialog = topDialog();
        View root = topRoot();
        System.out.println("[" + (dialog != null ? dialog.getClass().getSimpleName() + " over " : "")
                + top().getClass().getSimpleName() + "]");
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (View view : views) {
            String name = view.getId() > 0 && view.getId() >>> 24 == 0x7f
                    ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
            if (view instanceof WebView) {
                System.out.println("  " + (name.isEmpty() ? "" : name + " ") + page((WebView) view));
            } else if (view instanceof EditText) {
                EditText edit = (EditText) view;
                System.out.println("  " + name + " [" + edit.getText() + "]" + (edit.length() == 0 && edit.getHint() != null ? " (" + edit.getHint() + ")" : ""));
            } else if (view instanceof TextView && ((TextView) view).length() > 0) {
                System.out.println("  " + (name.isEmpty() ? "" : name + " ") + ((TextView) view).getText()
                        + (view.isEnabled() ? "" : " (disabled)"));
            } else if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
                System.out.println("  " + (name.isEmpty() ? "" : name + " ") + "(" + view.getContentDescription() + ")");
            }
        }
        if (prompt != null) {
            System.out.println("  the system asks for " + String.join(", ", prompt.getStringArrayExtra(PERMISSION_NAMES)) + ": allow or deny");
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (int i = toastsSeen; i < toasts.size(); i++) {
            System.out.println("  toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(i)), "text"));
        }
        toastsSeen = toasts.size();
        File dir = new File("target/screens");
        dir.mkdirs();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(dir, String.format("%03d-%s.png", ++screens,
                    (dialog != null ? dialog : top()).getClass().getSimpleName()));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + file.getPath());
        }
    }
}
