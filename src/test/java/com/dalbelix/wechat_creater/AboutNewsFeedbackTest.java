/*
 * Robolectric tests that drive the about page, the in-app browser, the news list and the feedback
 * flow through real clicks and touch drags against the stub server. Screens are built with
 * Robolectric.buildActivity, and the tests check the intents they start, the texts they show and
 * the toasts they raise. Network answers arrive asynchronously, so counts and states are awaited
 * with waitUntil rather than asserted at once. pull fakes a finger drag for the refresh layouts,
 * and loadUpdate does the data fetch the about page depends on.
 */
package com.dalbelix.wechat_creater;

import static com.dalbelix.wechat_creater.AppTestSupport.nextStarted;
import static com.dalbelix.wechat_creater.AppTestSupport.server;
import static com.dalbelix.wechat_creater.AppTestSupport.texts;
import static com.dalbelix.wechat_creater.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.feedback.FeedbackCallback;
import com.dalbelix.wechat_creater.feedback.activity.FeedbackAddActivity;
import com.dalbelix.wechat_creater.feedback.activity.FeedbackDetailActivity;
import com.dalbelix.wechat_creater.feedback.activity.FeedbackListActivity;
import com.dalbelix.wechat_creater.model.AppDataModel;
import com.dalbelix.wechat_creater.ui.activity.main.AboutActivity;
import com.dalbelix.wechat_creater.ui.activity.other.BrowserActivity;
import com.dalbelix.wechat_creater.util.PackName;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.tallaria.watercamera.ui.NewsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class AboutNewsFeedbackTest {

    @Test
    public void aboutShowsVersionOpensHelpCopiesContactAndOpensFeedback() throws Exception {
        server();
        // The about page reads its version and contact details from the saved app data, so that
        // data must be stored before the activity is built.
        loadUpdate();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View page = about.getWindow().getDecorView();
        assertTrue(texts(page).toString(), texts(page).containsAll(List.of("当前版本 6.6.4", "联系客服客服QQ:800000000")));

        about.findViewById(R.id.tv_about).performClick();
        // The help link carries both the page URL and the title as extras of the intent it starts.
        Intent help = nextStarted(about);
        assertEquals(BrowserActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("http://app.example/h5/help.html", help.getStringExtra(FunctionCons.BROWSER_URL));
        assertEquals("帮助", help.getStringExtra(FunctionCons.BROWSER_TITLE));

        // The main looper is idled between clicks so that work posted by the previous click has
        // run before the next one.
        shadowOf(Looper.getMainLooper()).idle();
        about.findViewById(R.id.kfqq_llv).performClick();
        ClipboardManager cm = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800000000", cm.getPrimaryClip().getItemAt(0).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        about.findViewById(R.id.tv_check_new).performClick();
        assertEquals(FeedbackListActivity.class.getName(), nextStarted(about).getComponent().getClassName());
    }

    @Test
    public void browserShowsThePageRefreshesOnPullAndGoesBackThroughHistory() {
        String url = "http://app.example/h5/help.html";
        Intent intent = new Intent().putExtra(FunctionCons.BROWSER_TITLE, "帮助").putExtra(FunctionCons.BROWSER_URL, url);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals("帮助", ((TextView) browser.findViewById(R.id.tv_title_tetxt)).getText().toString());
        WebView web = browser.findViewById(R.id.wv_help);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());

        // A downward pull reloads the same page with a time query appended, so the new URL starts
        // with the old one followed by ?time=.
        pull(browser.findViewById(R.id.prv_refresh), 400);
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith(url + "?time="));

        // the engine's history: the help page, then a page its link opened
        shadow.pushEntryToHistory(url);
        shadow.pushEntryToHistory("http://app.example/h5/faq.html");
        // With two history entries, the first back press steps the web view back and keeps the
        // screen open. The second press has nothing left to go back to, so it finishes the screen.
        browser.onBackPressed();
        assertEquals(url, web.getUrl());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void newsListsPagesOf20LoadsMoreRefreshesAndOpensAnItem() throws Exception {
        server();
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.recyclerView);
        // The first page holds 20 rows, and the count is polled because the load finishes
        // asynchronously.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);

        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolled to the last row, an upward drag loads the next page, which adds 5 rows for a
        // total of 25.
        pull(news.findViewById(R.id.refreshLayout), -400);
        waitUntil(() -> list.getAdapter().getItemCount() == 25);

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View first = list.getChildAt(0);
        // A downward drag at the top reloads from the first page, so the count goes back to 20
        // instead of growing.
        pull(news.findViewById(R.id.refreshLayout), 400);
        first.performClick(); // a row of the emptied list, before the answer: nothing opens
        assertEquals(null, shadowOf(news).getNextStartedActivity());
        waitUntil(() -> list.getAdapter().getItemCount() == 20);

        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is item 1 of the first page. The idle above lays the list out so its view holder
        // exists.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = nextStarted(news);
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("微信聊天记录如何备份 1", open.getStringExtra(FunctionCons.BROWSER_TITLE));
        String url = open.getStringExtra(FunctionCons.BROWSER_URL);
        assertEquals(PackName.getZiXunUrl(1), url);
        // The item URL is fetched with a plain OkHttp client to check that the server answers it
        // with an article carrying that title.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("微信聊天记录如何备份 1"));
        }
    }

    @Test
    public void aFailedNewsLoadSaysSoAndCanBePulledAgain() throws Exception {
        server();
        // Pointing the base URL at loopback port 1 makes the first load fail.
        SpUtils.getInstance().putString("common_url", "http://127.0.0.1:1/app/");
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        waitUntil(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // The stub server is set up again and the looper clock moved on one second before the
        // retry pull, which must load the 20-row first page.
        server();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        pull(news.findViewById(R.id.refreshLayout), 400);
        RecyclerView list = news.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void feedbackIsAddedListedRepliedAndEnded() throws Exception {
        server();
        ActivityController<FeedbackListActivity> controller = Robolectric.buildActivity(FeedbackListActivity.class).setup();
        FeedbackListActivity listScreen = controller.get();
        RecyclerView list = listScreen.findViewById(R.id.rv_feedback);
        // The title bar's right button opens the add screen, and its intent is then used to build
        // that screen.
        listScreen.findViewById(R.id.tv_title_right).performClick();
        Intent add = nextStarted(listScreen);
        assertEquals(FeedbackAddActivity.class.getName(), add.getComponent().getClassName());

        FeedbackAddActivity addScreen = Robolectric.buildActivity(FeedbackAddActivity.class, add).setup().get();
        addScreen.findViewById(R.id.rb_feedback_problem).performClick();
        ((EditText) addScreen.findViewById(R.id.et_feedback_contact)).setText("13800000000");
        ((EditText) addScreen.findViewById(R.id.et_feedback_content)).setText("预览页闪退");
        addScreen.findViewById(R.id.btn_feedback_submit).performClick();
        // The add screen finishing is the sign that the submit answer came back.
        waitUntil(addScreen::isFinishing);

        // Pausing and resuming the list screen makes it load again, which is how it picks up the
        // new entry.
        controller.pause().resume();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The second text in the list must begin with the chosen kind and the open status.
        assertTrue(texts(list).toString(), texts(list).get(1).startsWith("问题反馈 · 处理中"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = nextStarted(listScreen);
        assertEquals(FeedbackDetailActivity.class.getName(), open.getComponent().getClassName());

        FeedbackDetailActivity detail = Robolectric.buildActivity(FeedbackDetailActivity.class, open).setup().get();
        ViewGroup replies = detail.findViewById(R.id.ll_feedback_replies);
        // The detail starts with one entry: the original text followed by its kind and status.
        waitUntil(() -> replies.getChildCount() == 1);
        assertTrue(texts(replies).get(0).startsWith("预览页闪退\n问题反馈 · 处理中"));
        ((EditText) detail.findViewById(R.id.et_feedback_reply)).setText("补充：点保存时");
        detail.findViewById(R.id.btn_feedback_reply).performClick();
        waitUntil(() -> replies.getChildCount() == 2);
        assertTrue(texts(replies).get(1).startsWith("补充：点保存时\n"));

        // Ending the feedback hides the reply bar and changes the status on the first entry to
        // 已结束.
        detail.findViewById(R.id.tv_title_right).performClick();
        waitUntil(() -> detail.findViewById(R.id.ll_feedback_reply).getVisibility() == View.GONE);
        assertTrue(texts(replies).get(0).contains("问题反馈 · 已结束"));
    }

    @Test
    public void emptyFeedbackContentIsRefused() {
        // No server is set up here. The refusal shows at once as a toast, and the screen stays
        // open.
        FeedbackAddActivity add = Robolectric.buildActivity(FeedbackAddActivity.class).setup().get();
        add.findViewById(R.id.btn_feedback_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /** What the splash does: fetch the app data and keep it where the screens read it. */
    private static void loadUpdate() throws InterruptedException {
        // A one-element array lets the callback pass the bean out of the anonymous class, and
        // waitUntil then blocks until it is set.
        UpdateBean[] got = new UpdateBean[1];
        HttpUtils.getInstance().postUpdate(new FeedbackCallback<UpdateBean>() {
            @Override
            public void onSuccess(Response response, UpdateBean bean) {
                got[0] = bean;
            }
        });
        waitUntil(() -> got[0] != null);
        DataSaveUtils.getInstance().saveAppData(got[0]);
        AppDataModel.getInstance().saveUpdate(got[0]);
    }

    /** A finger drag of dy pixels (down > 0, up < 0) over the view, then let go. */
    private static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // The drag starts near the top for a pull down and near the bottom for a push up, so it
        // stays inside the view. dy 400 moves from 50 through 250 to 450, and dy -400 moves from
        // 450 through 250 to 50.
        float y = dy > 0 ? 50 : 450;
        // All events share the down time t and are spaced 10 ms apart: down, a move halfway, a
        // move to the end, then up at the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }
}
