/*
 * Robolectric tests with native graphics that run the photo-tools home screen and the screens its
 * tiles open: the album picker, puzzle, long stitch, single-photo edits, posters, web page capture
 * and video tools. Input images are real PNGs written to the app's files directory, and the album
 * reads them through the Media content provider below. Every save is checked by listing
 * Key.SAVE_PATH before the action and then waiting for a new, non-empty file with the expected
 * prefix, which is decoded and measured. Background work is waited on through waitUntil, screens
 * are laid out at a fixed 720×1280 so their views have sizes to draw, and tearDown drains the
 * looper and resets Glide after each test.
 */
package com.dalbelix.wechat_creater;

import static com.dalbelix.wechat_creater.AppTestSupport.latestDialog;
import static com.dalbelix.wechat_creater.AppTestSupport.nextStarted;
import static com.dalbelix.wechat_creater.AppTestSupport.server;
import static com.dalbelix.wechat_creater.AppTestSupport.texts;
import static com.dalbelix.wechat_creater.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalbelix.wechat_creater.constant.Key;
import com.dalbelix.wechat_creater.ui.activity.main.NewMainActivity;
import com.dalbelix.wechat_creater.ui.activity.main.PersonActivity;
import com.dalbelix.wechat_creater.ui.activity.main.SplashActivity;
import com.dalbelix.wechat_creater.ui.activity.main.WebScreenSetActivity;
import com.dalbelix.wechat_creater.ui.activity.other.ActivationCodeActivity;
import com.dalbelix.wechat_creater.ui.activity.other.JigsawActivity;
import com.dalbelix.wechat_creater.ui.activity.other.QCodeActivity;
import com.dalbelix.wechat_creater.ui.activity.other.UpperCaseTransfromActivity;
import com.dalbelix.wechat_creater.ui.activity.other.caculater.CaculaterActivity;
import com.tallaria.watercamera.easyphotos.EasyPhotos;
import com.tallaria.watercamera.easyphotos.models.album.entity.Photo;
import com.tallaria.watercamera.easyphotos.ui.EasyPhotosActivity;
import com.tallaria.watercamera.easyphotos.ui.PuzzleActivity;
import com.tallaria.watercamera.picedit.marker.WaterMarkActivity;
import com.tallaria.watercamera.picedit.poster.PosterListActivity;
import com.tallaria.watercamera.ui.MakeGifActivity;
import com.tallaria.watercamera.ui.ScanViewActivity;
import com.tallaria.watercamera.ui.widget.CenterDialog;
import com.tallaria.watercamera.utils.AliOssBatchPicUtils;
import com.tallaria.watercamera.videoedit.VideoBackRunActivity;
import com.tallaria.watercamera.videoedit.VideoCutActivity;
import com.tallaria.watercamera.videoedit.VideoSpeedActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Issue O: the photo-tools home and its tools. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoToolsTest {
    /**
     * The source color for edit tests; changed() counts every pixel that differs from it.
     */
    private static final int GRAY = Color.rgb(100, 100, 100);

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        // Glide keeps global state; tearing it down gives the next test a fresh instance.
        Glide.tearDown();
    }

    @Test
    public void splashOpensTheHomeWhoseButtonsReachTheirScreens() throws Exception {
        // The switch is turned on only for the splash steps, then reset in finally so later tests
        // see 0 even if those steps throw.
        server().setSwitch("S0231012", 1);
        Intent next;
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The agree button in the splash dialog must lead on to the next screen.
            latestDialog().findViewById(R.id.tv_agree).performClick();
            next = nextStarted(splash);
        } finally {
            server().setSwitch("S0231012", 0);
        }
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
        // A LinkedHashMap keeps insertion order, so the buttons are clicked in a fixed order.
        Map<Integer, Class<?>> targets = new LinkedHashMap<>();
        targets.put(R.id.iv_set, PersonActivity.class);
        targets.put(R.id.tv_calculator, CaculaterActivity.class);
        targets.put(R.id.tv_cphb, PosterListActivity.class);
        targets.put(R.id.tv_wycjt, WebScreenSetActivity.class);
        targets.put(R.id.tv_ewm, QCodeActivity.class);
        // Two different tiles both open QCodeActivity.
        targets.put(R.id.tv_ewmmh, QCodeActivity.class);
        targets.put(R.id.tv_dxzh, UpperCaseTransfromActivity.class);
        targets.put(R.id.iv_activation, ActivationCodeActivity.class);
        // All ten photo tiles open the album picker first.
        for (int id : new int[]{R.id.tv_pingtu, R.id.tv_changpingtu, R.id.tv_img_filter, R.id.tv_img_texture,
                R.id.tv_img_beautify, R.id.tv_img_crop, R.id.tv_img_spin, R.id.tv_img_watermark, R.id.tv_img_text,
                R.id.tv_img_graffiti}) {
            targets.put(id, EasyPhotosActivity.class);
        }
        for (Map.Entry<Integer, Class<?>> t : targets.entrySet()) {
            home.findViewById(t.getKey()).performClick();
            // Draining the looper after each click lets the debounce reset, so the next button's
            // click is not ignored.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(t.getValue().getName(), started.getComponent().getClassName());
            if (t.getKey() == R.id.iv_set) {
                // Only the settings icon is checked for a "PAGE" extra, which must be "1".
                assertEquals("1", started.getStringExtra("PAGE"));
            }
        }
        // The first back press does not leave; it shows a toast asking for a second press.
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoPickedFromAHomeTileReachesItsTool() throws Exception {
        Robolectric.buildContentProvider(WxMomentMainTest.Media.class).create("media");
        NewMainActivity home = home();
        // Map.of gives no iteration order; each tile is checked on its own, so order does not
        // matter.
        Map<Integer, Class<?>> tools = Map.of(R.id.tv_video_gif, MakeGifActivity.class, R.id.tv_video_speed,
                VideoSpeedActivity.class, R.id.tv_video_back, VideoBackRunActivity.class, R.id.tv_video_cut, VideoCutActivity.class);
        for (Map.Entry<Integer, Class<?>> t : tools.entrySet()) {
            home.findViewById(t.getKey()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
            // Each video tile first starts a pick action for a video.
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/external/video/media/7")));
            assertEquals("/sdcard/DCIM/7.mp4", started(home, t.getValue()).getStringExtra("path"));
        }
    }

    @Test
    public void pickedPhotosArePuzzledIntoOneSavedImage() throws Exception {
        // The paths are set before the provider is created, so the album's first query already
        // returns both photos.
        Media.paths = List.of(photo(40, 20, Color.RED), photo(40, 20, Color.BLUE));
        Robolectric.buildContentProvider(Media.class).create("media");
        // Granting READ_MEDIA_IMAGES lets the album query the store instead of stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        NewMainActivity home = home();
        home.findViewById(R.id.tv_pingtu).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The puzzle tile starts the album with request code 103.
        assertEquals(103, pick.requestCode);
        EasyPhotosActivity album = Robolectric.buildActivity(EasyPhotosActivity.class, pick.intent).setup().get();
        RecyclerView grid = album.findViewById(R.id.rv_ep_photos);
        // Layout is needed before getChildAt, since a RecyclerView only creates rows when it is
        // laid out.
        layout(album);
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        album.findViewById(R.id.tv_ep_done).performClick();
        ArrayList<Photo> picked = shadowOf(album).getResultIntent().getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
        // The picked photos come back in tap order: red first, then blue.
        assertEquals(Media.paths, Arrays.asList(picked.get(0).path, picked.get(1).path));

        // The album's result intent is passed straight to the home screen, which must then start
        // the puzzle screen.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        PuzzleActivity puzzle = Robolectric.buildActivity(PuzzleActivity.class, started(home, PuzzleActivity.class)).setup().get();
        // The puzzle image loads asynchronously, so save waits until it is drawn.
        waitUntil(() -> ((ImageView) puzzle.findViewById(R.id.iv_ep_puzzle)).getDrawable() != null);
        Set<String> before = names(Key.SAVE_PATH);
        puzzle.findViewById(R.id.tv_ep_save).performClick();
        File saved = newFile(Key.SAVE_PATH, "puzzle", before);
        // The saved puzzle must also have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
    }

    @Test
    public void longStitchIsSavedViewedAndCopied() throws Exception {
        NewMainActivity home = home();
        home.findViewById(R.id.tv_changpingtu).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The long-stitch tile uses request code 105; the album is skipped by feeding a ready-made
        // result.
        assertEquals(105, pick.requestCode);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                picked(photo(40, 20, Color.RED), photo(40, 20, Color.BLUE)));
        JigsawActivity jigsaw = Robolectric.buildActivity(JigsawActivity.class, started(home, JigsawActivity.class)).setup().get();
        LinearLayout root = jigsaw.findViewById(R.id.img_root);
        // One child view per picked photo, so two photos give two children.
        waitUntil(() -> root.getChildCount() == 2);
        // Layout gives the stitched column a height for the saved image to match.
        layout(jigsaw);
        Set<String> before = names(Key.SAVE_PATH);
        jigsaw.findViewById(R.id.tv_title_right).performClick();
        // Saving shows a CenterDialog once the file is written.
        waitUntil(() -> latestDialog() instanceof CenterDialog && latestDialog().isShowing());
        File stitched = newFile(Key.SAVE_PATH, "xxxx", before);
        // The stitched file is exactly as tall as the laid-out column.
        assertEquals(root.getHeight(), decode(stitched).getHeight());

        latestDialog().findViewById(R.id.tv_file).performClick();
        // The dialog's file action opens the viewer, which is built from the intent the stitch
        // screen started.
        ScanViewActivity viewer = Robolectric.buildActivity(ScanViewActivity.class, started(jigsaw, ScanViewActivity.class)).setup().get();
        layout(viewer);
        before = names(Key.SAVE_PATH);
        ((RecyclerView) viewer.findViewById(R.id.recyclerView)).getChildAt(0).performLongClick();
        Dialog sheet = latestDialog();
        clickText(sheet.getWindow().getDecorView(), "保存");
        waitUntil(() -> "图片已保存到手机相册".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The copy saved from the viewer has the same byte length as the stitched file.
        assertEquals(stitched.length(), newFile(Key.SAVE_PATH, "IMG_", before).length());
    }

    @Test
    public void eachPhotoEditIsAppliedAndSaved() throws Exception {
        NewMainActivity home = home();
        home.findViewById(R.id.tv_img_spin).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The rotate tile uses request code 102 and opens the edit screen at page 25.
        assertEquals(102, pick.requestCode);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, picked(photo(40, 20, GRAY)));
        Intent edit = started(home, WaterMarkActivity.class);
        assertEquals(25, edit.getIntExtra("photos_edit_page", 0));
        Bitmap turned = edit(edit, null);
        // Rotating the 40×20 photo gives 20×40.
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());

        String src = photo(40, 20, GRAY);
        // Page 21 on a red photo must leave pixel (5, 5) with equal red and green channels.
        Bitmap red = edit(editIntent(photo(40, 20, Color.RED), 21), null);
        assertEquals(Color.red(red.getPixel(5, 5)), Color.green(red.getPixel(5, 5)));
        // Page 22 must change at least one pixel away from the source gray.
        assertTrue(changed(edit(editIntent(src, 22), null)) > 0);
        // Page 23 must raise the red channel at (5, 5) above the source's 100.
        assertTrue(Color.red(edit(editIntent(src, 23), null).getPixel(5, 5)) > 100);
        // Page 24 must give an image of equal width and height.
        Bitmap square = edit(editIntent(src, 24), null);
        assertEquals(square.getWidth(), square.getHeight());
        // The text pages 26 and 27 use a larger 400×200 photo and must leave marks on it.
        assertTrue(changed(edit(editIntent(photo(400, 200, GRAY), 26), "水印")) > 0);
        assertTrue(changed(edit(editIntent(photo(400, 200, GRAY), 27), "文字")) > 0);
        // Page 28 gets only the finger drag from edit(), which must change pixels.
        Bitmap drawn = edit(editIntent(src, 28), null);
        assertTrue(changed(drawn) > 0);
    }

    @Test
    public void posterGroupsAndPostersComeFromTheServerAndAPosterIsEditedAndSaved() throws Exception {
        // server() comes first; the poster image is written into the bucket directory before the
        // list opens, so the poster opens from that local file.
        server();
        File img = new File(AliOssBatchPicUtils.getBucketDir(RuntimeEnvironment.getApplication(), "watercamera-all"), "poster/21.png");
        write(img, 40, 60, Color.YELLOW);
        PosterListActivity list = Robolectric.buildActivity(PosterListActivity.class).setup().get();
        LinearLayout groups = list.findViewById(R.id.ll_poster_groups);
        RecyclerView posters = list.findViewById(R.id.rv_posters);
        // Two groups and two posters are expected once the server data arrives.
        waitUntil(() -> groups.getChildCount() == 2 && posters.getAdapter().getItemCount() == 2);
        assertEquals(List.of("节日", "促销"), texts(groups));
        // Choosing the second group narrows the list to one poster.
        groups.getChildAt(1).performClick();
        waitUntil(() -> posters.getAdapter().getItemCount() == 1);
        // Layout makes the RecyclerView create its rows, so its texts can be read and its first
        // row clicked.
        layout(list);
        assertEquals(List.of("限时特价"), texts(posters));
        posters.getChildAt(0).performClick();
        Intent open = nextStarted(list);
        // The poster opens in the edit screen with the local image path under "batch_photos".
        assertEquals(img.getPath(), ((Photo) open.getParcelableArrayListExtra("batch_photos").get(0)).path);
        WaterMarkActivity poster = Robolectric.buildActivity(WaterMarkActivity.class, open).setup().get();
        EditText title = poster.findViewById(R.id.et_wm_text);
        // The title field is prefilled with the poster's text.
        assertEquals("限时特价", title.getText().toString());
        waitUntil(() -> ((ImageView) poster.findViewById(R.id.iv_wm_photo)).getDrawable() != null);
        title.setText("五折");
        Set<String> before = names(Key.SAVE_PATH);
        poster.findViewById(R.id.tv_wm_save).performClick();
        // The saved image keeps the 40-pixel width of the poster file.
        assertEquals(40, decode(newFile(Key.SAVE_PATH, "edit_", before)).getWidth());
    }

    @Test
    public void webPageIsDrawnIntoOneSavedImage() throws Exception {
        WebScreenSetActivity web = Robolectric.buildActivity(WebScreenSetActivity.class).setup().get();
        // Layout gives the screen a size before the page is loaded.
        layout(web);
        ((EditText) web.findViewById(R.id.et_url)).setText("example.com");
        WebView page = web.findViewById(R.id.wv_web);
        // Makes the shadow WebView report a successful load through its client callbacks.
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        Set<String> before = names(Key.SAVE_PATH);
        web.findViewById(R.id.tv_web_go).performClick();
        assertEquals("http://example.com", shadowOf(page).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the WebView's size, which only its (Chromium) provider sets and Robolectric's does not
        ReflectionHelpers.setField(page, "mRight", 720);
        // Setting mRight to 720 and mBottom to 1000 with mLeft and mTop at 0 gives a 720×1000
        // view.
        ReflectionHelpers.setField(page, "mBottom", 1000);
        // A second of simulated time lets the capture run and write its file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        File saved = newFile(Key.SAVE_PATH, "web_", before);
        // The saved image's height matches the 1000 set on the WebView.
        assertEquals(1000, decode(saved).getHeight());
    }

    @Test
    public void anEmptyOrRefusedUrlSavesNothing() {
        WebScreenSetActivity web = Robolectric.buildActivity(WebScreenSetActivity.class).setup().get();
        WebView page = web.findViewById(R.id.wv_web);
        // Pressing go with an empty field shows a toast and loads nothing.
        web.findViewById(R.id.tv_web_go).performClick();
        assertEquals("请输入网址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getLastLoadedUrl());

        ((EditText) web.findViewById(R.id.et_url)).setText("127.0.0.1:1");
        web.findViewById(R.id.tv_web_go).performClick();
        // The listing is taken after go is pressed but before the failure arrives, so any file
        // written on failure would show up.
        Set<String> before = names(Key.SAVE_PATH);
        // A refused connection is reported (error code -6) before the page-finished callback, the
        // order in which a failed load arrives.
        shadowOf(page).getWebViewClient().onReceivedError(page, -6, "net::ERR_CONNECTION_REFUSED", "http://127.0.0.1:1");
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1:1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("网页加载失败", ShadowToast.getTextOfLatestToast());
        // The directory is unchanged, so a failed load saves no image.
        assertEquals(before, names(Key.SAVE_PATH));
    }

    // ---------------------------------------------------------------- helpers

    /** The device's image store: the rows EasyPhotosActivity reads. */
    public static class Media extends ContentProvider {
        /**
         * Static so the test can set it before the provider is created; an empty list makes every
         * query return no rows.
         */
        static List<String> paths = List.of();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, and each row has seven values in a fixed
            // order; MatrixCursor throws if the projection has a different number of columns.
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String p : paths) {
                // The width and height are always 40 and 20, whatever the file's real size; the
                // size value is the file's byte length.
                cursor.addRow(new Object[]{p, new File(p).getName(), 0, 40, 20, new File(p).length(), "image/png"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations are stubs; the album only queries.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static NewMainActivity home() throws Exception {
        // server() is called before the home screen is built.
        server();
        return Robolectric.buildActivity(NewMainActivity.class).setup().get();
    }

    static String photo(int w, int h, int color) throws Exception {
        // The nanoTime in the name gives each photo its own file, so two photos of the same size
        // and color never overwrite each other.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p" + System.nanoTime() + ".png");
        write(file, w, h, color);
        return file.getPath();
    }

    static void write(File file, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The whole bitmap is filled with one color, so any pixel check can compare against that
        // color.
        bitmap.eraseColor(color);
        // Creates missing parent folders, such as the poster bucket's subfolder.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the 100 quality has no effect and the colors read back exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Intent picked(String... paths) {
        ArrayList<Photo> photos = new ArrayList<>();
        for (String p : paths) {
            // Only the path and mime type are filled; the other fields stay empty or zero.
            photos.add(new Photo("", p, 0, 0, 0, 0, "image/png", 0));
        }
        // The list goes under EasyPhotos.RESULT_PHOTOS, the same key the album uses for its
        // result.
        return new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
    }

    private static Intent editIntent(String path, int page) {
        // The edit screen reads the photo under "batch_photos" and the tool under
        // "photos_edit_page".
        return new Intent(RuntimeEnvironment.getApplication(), WaterMarkActivity.class)
                .putParcelableArrayListExtra("batch_photos", picked(path).getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS))
                .putExtra("photos_edit_page", page);
    }

    /** Opens the edit page, types text (if any), drags a finger across the photo, saves; the saved image. */
    private static Bitmap edit(Intent intent, String text) throws Exception {
        WaterMarkActivity edit = Robolectric.buildActivity(WaterMarkActivity.class, intent).setup().get();
        ImageView image = edit.findViewById(R.id.iv_wm_photo);
        // The photo loads asynchronously, so the drag waits until it is drawn.
        waitUntil(() -> image.getDrawable() != null);
        // Layout gives the image a width and height, which the drag coordinates are taken from.
        layout(edit);
        if (text != null) {
            ((EditText) edit.findViewById(R.id.et_wm_text)).setText(text);
        }
        // The drag runs along the vertical middle of the image.
        float y = image.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE}) {
            long t = SystemClock.uptimeMillis();
            // DOWN at the left edge, then MOVE to the right edge: on a 720-wide image, x goes from
            // 0 to 720.
            float x = action == MotionEvent.ACTION_DOWN ? 0 : image.getWidth();
            image.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        // The listing is taken just before save, so only the file this save writes counts as new.
        Set<String> before = names(Key.SAVE_PATH);
        edit.findViewById(R.id.tv_wm_save).performClick();
        return decode(newFile(Key.SAVE_PATH, "edit_", before));
    }

    static Bitmap decode(File file) throws Exception {
        // The stream is closed once decoding ends; decodeStream returns null if the file is not a
        // readable image.
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Pixels not of the source gray. */
    private static int changed(Bitmap bitmap) {
        // Scans every pixel, so the count runs from 0 to width × height: 800 for a 40×20 image.
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != GRAY) n++;
            }
        }
        return n;
    }

    /** Lays the screen out (RecyclerView rows, sizes of views drawn into images). */
    static void layout(Activity activity) {
        // Pending work is drained before measuring, so views added in setup are included.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // EXACTLY specs force the window to 720×1280 whatever the content asks for.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
    }

    /** The next screen the activity starts of that class (skipping the others). */
    static Intent started(Activity activity, Class<?> screen) throws InterruptedException {
        // A one-slot array lets the lambda hand its result back out.
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            Intent i;
            // Intents for other classes are taken off the queue and dropped, so a later call will
            // not see them.
            while ((i = shadowOf(activity).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    static Set<String> names(String dir) {
        String[] list = new File(dir).list();
        // list() returns null when the folder does not exist yet, which is treated as empty.
        return list == null ? new HashSet<>() : new HashSet<>(Arrays.asList(list));
    }

    /** Waits for a file with the prefix, not among before, to appear complete in dir. */
    static File newFile(String dir, String prefix, Set<String> before) throws InterruptedException {
        File[] found = new File[1];
        waitUntil(() -> {
            for (String name : names(dir)) {
                // A length above zero skips a file that has been created but not yet written.
                if (name.startsWith(prefix) && !before.contains(name) && new File(dir, name).length() > 0) {
                    // If several new files match, the first one in the set's iteration order is
                    // returned.
                    found[0] = new File(dir, name);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static void clickText(View root, String text) {
        // Clicks every TextView whose whole text matches, not just the first.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
