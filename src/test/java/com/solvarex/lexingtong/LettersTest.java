/*
 * Drives the station letter list and its detail screen under Robolectric, with a canned reply set
 * for each request path. Every test goes through letters(), which signs in, sets the list reply,
 * starts the list activity and waits until either the empty notice or a row is showing, because
 * the list arrives asynchronously. The tests then check unread marks and the empty view, the tip
 * shown when notifications are off, opening a letter's detail by its id, deleting after a
 * confirmation dialog, and marking all letters read. Form fields sent to the server are read back
 * with posted().
 */
package com.solvarex.lexingtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvarex.lexingtong.ui.activity.LetterDetActivity;
import com.solvarex.lexingtong.ui.activity.StationLetterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LettersTest extends AppTest {
    /**
     * Two letters: id 7 is unread (is_read 0) and sits in row 0, and id 8 is read (is_read 1) and
     * sits in row 1. Later tests rely on this order and these ids.
     */
    private static final String TWO_LETTERS = "{\"code\":0,\"data\":{\"total\":2,\"list\":["
            + "{\"id\":7,\"title\":\"欢迎\",\"intro\":\"已开通\",\"create_time\":\"2026-12-01\",\"is_read\":0},"
            + "{\"id\":8,\"title\":\"通知\",\"intro\":\"已分配\",\"create_time\":\"2026-12-02\",\"is_read\":1}]}}";

    /**
     * The list reply is set before the activity is built, because the screen asks for the list
     * while it starts up. The wait ends on either outcome, so the same helper serves both the
     * filled list and the empty one.
     */
    private StationLetterActivity letters(String list) {
        logIn("13812345678");
        answer("letter/list", list);
        StationLetterActivity activity = Robolectric.setupActivity(StationLetterActivity.class);
        RecyclerView rv = activity.findViewById(R.id.rv_letter);
        idleUntil(() -> activity.findViewById(R.id.ll_notice).getVisibility() == View.VISIBLE
                || rv.getChildCount() > 0);
        return activity;
    }

    private static View row(StationLetterActivity activity, int position) {
        return row((RecyclerView) activity.findViewById(R.id.rv_letter), position);
    }

    @Test
    public void listShowsUnreadMarksOrTheEmptyView() {
        StationLetterActivity activity = letters(TWO_LETTERS);
        // tv_title is the screen's heading, not a row; the rows' titles are read from
        // tv_message_type below.
        assertEquals("通知", text(activity, R.id.tv_title));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_notice).getVisibility());
        View first = row(activity, 0);
        assertEquals("欢迎", ((android.widget.TextView) first.findViewById(R.id.tv_message_type)).getText().toString());
        // The unread mark is only VISIBLE for is_read 0; a read row gets INVISIBLE, not GONE, so
        // the row keeps the mark's space in its layout.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_letter_tip).getVisibility());
        assertEquals(View.INVISIBLE, row(activity, 1).findViewById(R.id.tv_letter_tip).getVisibility());

        // A total of 0 with an empty list swaps the recycler for the notice: the notice becomes
        // VISIBLE and the list becomes GONE.
        StationLetterActivity empty = letters("{\"code\":0,\"data\":{\"total\":0,\"list\":[]}}");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_notice).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rv_letter).getVisibility());
    }

    @Test
    public void notificationTipShowsOnlyWhenNotificationsAreOff() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are switched off before the activity is built, because the tip's
        // visibility is checked while the screen starts.
        shadowOf(manager).setNotificationsEnabled(false);
        StationLetterActivity off = letters(TWO_LETTERS);
        View tip = off.findViewById(R.id.ll_message_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Tapping the open link starts the system's per-app notification settings, naming this
        // package in the extra.
        off.findViewById(R.id.tv_open_message).performClick();
        Intent settings = nextStarted();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("com.solvarex.lexingtong", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        idleFor(1000);
        off.findViewById(R.id.iv_letter_message_close).performClick();
        assertEquals(View.GONE, tip.getVisibility());

        // With notifications back on, a freshly started list keeps the tip GONE.
        shadowOf(manager).setNotificationsEnabled(true);
        assertEquals(View.GONE, letters(TWO_LETTERS).findViewById(R.id.ll_message_tip).getVisibility());
    }

    @Test
    public void tapOpensTheLettersDetail() throws Exception {
        StationLetterActivity activity = letters(TWO_LETTERS);
        row(activity, 0).performClick();
        Intent open = nextStarted();
        assertEquals(LetterDetActivity.class.getName(), open.getComponent().getClassName());
        // 7 is the id of row 0 in TWO_LETTERS, so the extra carries the tapped letter's id; 0 is
        // only the default used if the extra were missing.
        assertEquals(7, open.getIntExtra("id", 0));

        answer("letter/info", "{\"code\":0,\"data\":{\"id\":7,\"title\":\"欢迎\",\"message\":\"欢迎使用\",\"create_by\":\"团队\"}}");
        // The detail activity is built from the captured intent, so it sees the same id extra and
        // sends it as the form value "7".
        LetterDetActivity detail = Robolectric.buildActivity(LetterDetActivity.class, open).setup().get();
        assertEquals("7", posted("letter/info").get("id"));
        idleUntil(() -> text(detail, R.id.tv_letter_det_content).equals("欢迎使用"));
        assertEquals("欢迎", text(detail, R.id.tv_title));
        // The view named for a time shows the create_by value from the reply.
        assertEquals("团队", text(detail, R.id.tv_letter_det_time));
        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void longPressDeletesAfterConfirmation() throws Exception {
        StationLetterActivity activity = letters(TWO_LETTERS);
        answer("letter/del", "{\"code\":0}");
        // Row 1 is letter 8. Cancelling must close the dialog without sending anything; the second
        // long press then confirms.
        row(activity, 1).performLongClick();
        assertEquals("确定要删除此条消息吗", text(shownDialog(), R.id.tv_notification_content));
        click(shownDialog().getWindow().getDecorView(), "取消");
        assertTrue(shownDialog() == null);

        row(activity, 1).performLongClick();
        click(shownDialog().getWindow().getDecorView(), "确定");
        assertEquals("8", posted("letter/del").get("id"));
        idleUntil(() -> "删除成功".equals(lastToast()));
        // After a successful delete the list must be fetched again.
        posted("letter/list");
    }

    @Test
    public void readAllMarksEverythingReadAndReloads() throws Exception {
        StationLetterActivity activity = letters(TWO_LETTERS);
        answer("letter/read", "{\"code\":0}");
        // The second list reply marks every letter read. Only letter 7 had is_read 0, so the
        // replace changes that one entry.
        answer("letter/list", TWO_LETTERS.replace("\"is_read\":0", "\"is_read\":1"));
        click(activity.getWindow().getDecorView(), "全部已读");
        // The token is the one stored by logIn.
        assertEquals("T1", posted("letter/read").get("token"));
        // Row 0's mark turning INVISIBLE shows that the reloaded list replaced the old one.
        idleUntil(() -> row(activity, 0).findViewById(R.id.tv_letter_tip).getVisibility() == View.INVISIBLE);
    }
}
