/*
 * Drives the app's first launch under Robolectric on a 360 by 640 dp xxhdpi screen and reports
 * what appears, without asserting anything. Native graphics mode lets the saved PNGs show real
 * drawing. The splash activity is built first, and its agreement dialog is printed, saved and
 * accepted. The activity that the splash then starts is built from the captured intent. Each
 * screen goes through show, which prints its visible texts and the path of its saved image.
 */
package com.dalbelix.wechat_creater;

import static com.dalbelix.wechat_creater.AppTestSupport.latestDialog;
import static com.dalbelix.wechat_creater.AppTestSupport.nextStarted;
import static com.dalbelix.wechat_creater.AppTestSupport.png;
import static com.dalbelix.wechat_creater.AppTestSupport.server;
import static com.dalbelix.wechat_creater.AppTestSupport.texts;
import static com.dalbelix.wechat_creater.AppTestSupport.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dalbelix.wechat_creater.ui.activity.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches the launcher activity against the stand-in server, prints the
 * text of each screen and dialog shown, and saves a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartRun {

    @Test
    public void start() throws Exception {
        System.out.println("API base URL (common_url): " + server().apiUrl());
        // setup() runs the activity through create, start and resume, so the agreement dialog is
        // already up when latestDialog() reads it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = latestDialog();
        show("agreement", agreement.getWindow().getDecorView());
        agreement.findViewById(R.id.tv_agree).performClick();

        Intent next = nextStarted(splash);
        // The next activity's class is loaded by name from the started intent, so the run follows
        // whatever screen the splash picks, and that intent is passed on so its extras reach the
        // new screen.
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // The home list may only appear after setup returns, so the run waits for the recycler
        // view before capturing the screen.
        waitUntil(() -> home.findViewById(R.id.recyclerView) != null);
        show(home.getClass().getSimpleName(), home.getWindow().getDecorView());
    }

    /**
     * Prints every text in the view tree on one line, joined by " | ", then the path of the PNG
     * that png() writes for that name.
     */
    private static void show(String name, View view) throws Exception {
        System.out.println("== " + name + ": " + String.join(" | ", texts(view)));
        System.out.println("   saved " + png(view, name).getPath());
    }
}
