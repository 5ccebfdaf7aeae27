package com.dalbelix.wechat_creater;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test support: the stand-in server, waiting on the main looper, and reading what a screen shows. */
public final class AppTestSupport {
    /**
     * Shared by every test in the JVM, so the server starts only once.
     */
    private static StubServer server;

    private AppTestSupport() {
    }

    /** Starts the stand-in server once and points the app's API settings ("common_url", "wx_api_url") at it. */
    public static StubServer server() throws Exception {
        if (server == null) {
            // Port 0 lets the system choose a free port.
            server = StubServer.start(0);
        }
        // Written on every call, not only at start, so the settings point at the server even if
        // the stored values were cleared since.
        SpUtils.getInstance().putString("common_url", server.apiUrl());
        SpUtils.getInstance().putString("wx_api_url", server.wxApiUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on it). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 seconds with an AssertionError. The 20 ms sleep lets background HTTP
        // threads post their answers to the looper before the next idle.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Waits for the activity to start another one and returns its intent. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // A one-slot array carries the intent out of the lambda. getNextStartedActivity consumes
        // what it returns, so a later call only sees later starts.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static Dialog latestDialog() {
        // Null if no dialog has been shown.
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped with all its children. TextViews with empty text
        // add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the view into target/screens/<name>.png. */
    public static File png(View view, String name) throws Exception {
        // Width and height are raised to at least 1, since createBitmap throws for a view that was
        // never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
