/*
 * Robolectric tests for the help screens against AppTest's mock server. They cover the centre's
 * hot list and keyword search opening question details, the detail page's title, HTML and progress
 * bar, feedback validation with failing and succeeding sends, and the about page opening an
 * agreement. Each test answers the endpoints it needs, checks the posted forms and waits on the
 * looper for the screens to update.
 */
package com.solvarex.lexingtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solvarex.lexingtong.ui.activity.AboutUsActivity;
import com.solvarex.lexingtong.ui.activity.FeedbaakActivity;
import com.solvarex.lexingtong.ui.activity.HelpCenterActivity;
import com.solvarex.lexingtong.ui.activity.HelpDetailActivity;
import com.solvarex.lexingtong.ui.activity.ProtrolActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/**
 * Help centre, question detail, feedback and about.
 */
public class HelpTest extends AppTest {

    private static View row(HelpCenterActivity activity, int listId, int position) {
        // Looks up the list by id and returns its laid-out row, or null before data arrives.
        return row((RecyclerView) activity.findViewById(listId), position);
    }

    @Test
    public void hotQuestionsAndSearchOpenTheDetail() throws Exception {
        answer("new/article/list", "{\"code\":0,\"data\":[{\"id\":1,\"title\":\"如何注册登录？\"}]}");
        HelpCenterActivity help = Robolectric.setupActivity(HelpCenterActivity.class);
        assertEquals("帮助中心", text(help, R.id.tv_title));
        // The first load is sent without a keyword.
        assertFalse(posted("new/article/list").containsKey("keyword"));
        idleUntil(() -> row(help, R.id.rv_question_hot, 0) != null);
        row(help, R.id.rv_question_hot, 0).performClick();
        assertEquals(1, nextStarted().getIntExtra("id", 0));

        // The request count before and after an empty search shows that no request was sent.
        int before = SERVER.getRequestCount();
        help.findViewById(R.id.tv_help_search).performClick();
        assertEquals("请输入搜索内容", lastToast());
        assertEquals(before, SERVER.getRequestCount());

        // The answer is swapped before the search so that its result differs from the hot list.
        answer("new/article/list", "{\"code\":0,\"data\":[{\"id\":2,\"title\":\"如何联系客服？\"}]}");
        ((EditText) help.findViewById(R.id.et_search)).setText("客服");
        help.findViewById(R.id.tv_help_search).performClick();
        assertEquals("客服", posted("new/article/list").get("keyword"));
        idleUntil(() -> row(help, R.id.rv_question_search, 0) != null);
        row(help, R.id.rv_question_search, 0).performClick();
        Intent open = nextStarted();
        assertEquals(HelpDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("id", 0));
        help.findViewById(R.id.iv_back).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void detailShowsTheQuestionsTitleAndContent() throws Exception {
        answer("new/article/detail", "{\"code\":0,\"data\":{\"id\":2,\"title\":\"如何联系客服？\",\"content\":\"<p>在我的页面</p>\"}}");
        HelpDetailActivity detail = Robolectric.buildActivity(HelpDetailActivity.class,
                new Intent().putExtra("id", 2)).setup().get();
        // Form values arrive as strings, so the int extra 2 is posted as "2".
        assertEquals("2", posted("new/article/detail").get("id"));
        idleUntil(() -> text(detail, R.id.tv_title).equals("如何联系客服？"));
        WebView web = detail.findViewById(R.id.webview_question);
        assertEquals("<p>在我的页面</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        View progress = detail.findViewById(R.id.progressbar);
        // Calls the client set in initData directly: 40 shows the bar, and 100 hides it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void feedbackCountsChecksAndSends() throws Exception {
        logIn("13812345678");
        FeedbaakActivity feedback = Robolectric.setupActivity(FeedbaakActivity.class);
        feedback.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入反馈内容", lastToast());

        // A non-zero code shows the server's msg and keeps the screen open.
        answer("feedback", "{\"code\":1,\"msg\":\"登录已失效\"}");
        ((EditText) feedback.findViewById(R.id.et_content)).setText("很好用");
        // Three characters give 3 of 200.
        assertEquals("3/200", text(feedback, R.id.tv_input_num));
        feedback.findViewById(R.id.tv_commit).performClick();
        idleUntil(() -> "登录已失效".equals(lastToast()));
        assertFalse(feedback.isFinishing());

        answer("feedback", "{\"code\":0}");
        feedback.findViewById(R.id.tv_commit).performClick();
        // The first posted call consumes the earlier failing request, which is still recorded
        // because resetState drains only before a test; the second call returns the new one.
        posted("feedback");
        Map<String, String> form = posted("feedback");
        assertEquals("很好用", form.get("content"));
        assertEquals("T1", form.get("token"));
        // The screen finishes only after a successful answer, followed by the success toast.
        idleUntil(feedback::isFinishing);
        assertEquals("反馈成功", lastToast());
    }

    @Test
    public void aboutShowsTheAppAndOpensItsAgreements() throws Exception {
        answer("appDeal", "{\"code\":0,\"data\":{\"registerDeal\":\"<p>注册</p>\",\"privateDeal\":\"<p>隐私</p>\",\"zdDeal\":\"<p>服务</p>\"}}");
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals("乐行通", text(about, R.id.tv_app_name));
        assertEquals("版本号：1.0.0", text(about, R.id.tv_current_version));
        posted("appDeal");
        Intent[] open = new Intent[1];
        // Each pass clicks the privacy row and pops the started intent until it carries the policy
        // HTML, so clicks made before the appDeal answer arrived are retried.
        idleUntil(() -> {
            about.findViewById(R.id.rl_yinsi).performClick();
            open[0] = nextStarted();
            return "<p>隐私</p>".equals(open[0].getStringExtra("content"));
        });
        assertEquals("隐私政策", open[0].getStringExtra("title"));

        // The agreement page is built from the very intent the about page started.
        ProtrolActivity protrol = Robolectric.buildActivity(ProtrolActivity.class, open[0]).setup().get();
        // The title extra fills the bar, and the content extra is loaded as HTML.
        assertEquals("隐私政策", text(protrol, R.id.tv_title));
        WebView web = protrol.findViewById(R.id.webview_protrol);
        assertEquals("<p>隐私</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        protrol.findViewById(R.id.iv_back).performClick();
        assertTrue(protrol.isFinishing());
    }
}
