/*
 * Checks the two ways out of the splash screen's agreement dialog. Agreeing must start the main
 * activity, which then shows its four tab titles and, once its grid is filled, a function entry.
 * Declining must bring up a second dialog, and declining that one must finish the splash activity.
 * Dialogs are found through latestDialog(), and the next screen through the intent the splash
 * started.
 */
package com.dalbelix.wechat_creater;

import static com.dalbelix.wechat_creater.AppTestSupport.latestDialog;
import static com.dalbelix.wechat_creater.AppTestSupport.nextStarted;
import static com.dalbelix.wechat_creater.AppTestSupport.server;
import static com.dalbelix.wechat_creater.AppTestSupport.texts;
import static com.dalbelix.wechat_creater.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.wechat_creater.ui.activity.main.MainActivity;
import com.dalbelix.wechat_creater.ui.activity.main.SplashActivity;
import com.dalbelix.wechat_creater.widget.AgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void agreeingReachesTheHomeWithFourTabs() throws Exception {
        server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = latestDialog();
        // The dialog must be both the agreement dialog type and already showing right after setup.
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        dialog.findViewById(R.id.tv_agree).performClick();

        // Robolectric only records the started intent, so the main activity is built from it by
        // hand, with the intent passed in so its extras arrive.
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("小微", "小支", "QQ", "常用工具")));
        // The grid's items arrive after setup, so the test polls until the adapter holds at least
        // one item before reading its texts; the tab titles above are read without waiting.
        waitUntil(() -> {
            RecyclerView grid = main.findViewById(R.id.recyclerView);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0;
        });
        assertTrue(texts(main.findViewById(R.id.recyclerView)).contains("小微单聊"));
    }

    @Test
    public void decliningTwiceFinishesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first cancel does not end anything; it replaces the agreement with a second dialog,
        // which is fetched again below.
        latestDialog().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        Dialog second = latestDialog();
        assertTrue(second.isShowing());
        second.findViewById(R.id.tv_cancel).performClick();
        // Only the second cancel finishes the splash activity itself.
        assertTrue(splash.isFinishing());
    }
}
