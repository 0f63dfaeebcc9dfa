/*
 * Stand-in for the phone: starts the app under Robolectric, its host, and drives it by typed
 * commands read one a line from standard input (see the README). It creates the app from the
 * manifest, starts SplashActivity as the launcher intent does, creates each activity of the app
 * that the app starts on top of the others, brings the one under back when the top one finishes,
 * and prints every intent for anything outside the app. Run it through stubs/start.
 */
package com.solvarex.lexingtong.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDriver {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int toastsSeen;
    private int screens;

    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(launch);
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.println("app started: " + top().getClass().getSimpleName() + "; commands: show, tap TEXT, tap #id, hold TEXT, type #id TEXT, back, wait N, quit");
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
            default: System.out.println("unknown command: " + parts[0]);
        }
    }

    // The phone's part ---------------------------------------------------------------------------

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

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
        if (info == null) {
            System.out.println("intent outside the app: " + intent + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
            return;
        }
        if (!stack.isEmpty()) {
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
            changed = false;
            shadowOf(Looper.getMainLooper()).idle();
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
                    if (wasTop) {
                        controller.pause().stop();
                    }
                    controller.destroy();
                    System.out.println("finished " + controller.get().getClass().getSimpleName());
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
            Activity owner = dialog.getOwnerActivity();
            if (dialog.isShowing() && (owner == null || !owner.isFinishing())) {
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
            if (view instanceof EditText) {
                EditText edit = (EditText) view;
                System.out.println("  " + name + " [" + edit.getText() + "]" + (edit.length() == 0 && edit.getHint() != null ? " (" + edit.getHint() + ")" : ""));
            } else if (view instanceof TextView && ((TextView) view).length() > 0) {
                System.out.println("  " + (name.isEmpty() ? "" : name + " ") + ((TextView) view).getText()
                        + (view.isEnabled() ? "" : " (disabled)"));
            } else if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
                System.out.println("  " + (name.isEmpty() ? "" : name + " ") + "(" + view.getContentDescription() + ")");
            }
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
