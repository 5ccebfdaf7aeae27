package com.dalbelix.wechat_creater;

import static com.dalbelix.wechat_creater.AppTestSupport.latestDialog;
import static com.dalbelix.wechat_creater.AppTestSupport.nextStarted;
import static com.dalbelix.wechat_creater.AppTestSupport.waitUntil;
import static com.dalbelix.wechat_creater.PhotoToolsTest.layout;
import static com.dalbelix.wechat_creater.PhotoToolsTest.names;
import static com.dalbelix.wechat_creater.PhotoToolsTest.newFile;
import static com.dalbelix.wechat_creater.PhotoToolsTest.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalbelix.wechat_creater.constant.Key;
import com.tallaria.watercamera.easyphotos.models.album.entity.Photo;
import com.tallaria.watercamera.ui.MakeGifActivity;
import com.tallaria.watercamera.ui.ScanViewActivity;
import com.tallaria.watercamera.ui.ShareActivity;
import com.tallaria.watercamera.ui.widget.CenterDialog;
import com.tallaria.watercamera.utils.AliOssBatchPicUtils;
import com.tallaria.watercamera.videoedit.VideoBackRunActivity;
import com.tallaria.watercamera.videoedit.VideoCutActivity;
import com.tallaria.watercamera.videoedit.VideoPreviewActivity;
import com.tallaria.watercamera.videoedit.VideoSpeedActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Issue P: the video tools and the share helper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoToolsTest {
    private static final byte[] VIDEO = "a stand-in video".getBytes();

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        Glide.tearDown();
    }

    @Test
    public void selectedFramesBecomeAGif() throws Exception {
        MakeGifActivity gif = makeGif();
        RecyclerView grid = gif.findViewById(R.id.recyclerView);
        TextView all = gif.findViewById(R.id.tv_done);
        grid.getChildAt(0).performClick();
        assertEquals("全选", all.getText().toString());
        layout(gif);
        grid.getChildAt(1).performClick();
        assertEquals("全不选", all.getText().toString());
        all.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("全选", all.getText().toString());
        all.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Set<String> before = names(Key.SAVE_PATH_VIDEO);
        gif.findViewById(R.id.tv_make_gif).performClick();
        waitUntil(() -> latestDialog() instanceof CenterDialog && latestDialog().isShowing());
        File made = newFile(Key.SAVE_PATH_VIDEO, "gif_", before);
        String bytes = new String(Files.readAllBytes(made.toPath()), "ISO-8859-1");
        assertTrue(bytes.startsWith("GIF89a") && bytes.endsWith(";"));
        assertEquals(2, bytes.split("\u0021\u00f9\u0004", -1).length - 1);
        latestDialog().findViewById(R.id.tv_file).performClick();
        assertPreviewOf(gif, made);
    }

    @Test
    public void anUnreadableVideoClosesTheProgressAndSaysSo() throws Exception {
        Robolectric.buildActivity(MakeGifActivity.class, new Intent().putExtra("path", "/nowhere/v.mp4")).setup();
        waitUntil(() -> "视频读取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void noSelectedFrameIsRefused() throws Exception {
        MakeGifActivity gif = makeGif();
        gif.findViewById(R.id.tv_make_gif).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(latestDialog() instanceof CenterDialog);
    }

    @Test
    public void speedsAreConvertedOncePlayedMutedAndSaved() throws Exception {
        String video = video();
        VideoSpeedActivity speed = Robolectric.buildActivity(VideoSpeedActivity.class,
                new Intent().putExtra("path", video)).setup().get();
        SeekBar bar = speed.findViewById(R.id.seekBar);
        ShadowVideoView player = shadowOf((VideoView) speed.findViewById(R.id.videoView));
        assertEquals(video, player.getVideoPath());
        pick(bar, 4);
        waitUntil(() -> !video.equals(player.getVideoPath()));
        String twice = player.getVideoPath();
        assertTrue(twice.startsWith(Key.TEMP_SAVE_PATH));
        assertArrayEquals(VIDEO, Files.readAllBytes(new File(twice).toPath()));
        pick(bar, 3);
        assertEquals(video, player.getVideoPath());
        pick(bar, 4);
        assertEquals(twice, player.getVideoPath());

        MediaPlayer media = new MediaPlayer();
        player.getOnPreparedListener().onPrepared(media);
        speed.findViewById(R.id.iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((VideoView) speed.findViewById(R.id.videoView)).isPlaying());
        speed.findViewById(R.id.iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((VideoView) speed.findViewById(R.id.videoView)).isPlaying());
        speed.findViewById(R.id.iv_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, shadowOf(media).getLeftVolume(), 0f);
        pick(bar, 3); // the player of another speed stays muted
        MediaPlayer other = new MediaPlayer();
        other.setVolume(1, 1);
        player.getOnPreparedListener().onPrepared(other);
        assertEquals(0f, shadowOf(other).getLeftVolume(), 0f);
        pick(bar, 4);

        Set<String> before = names(Key.SAVE_PATH_VIDEO);
        speed.findViewById(R.id.tv_start).performClick();
        File saved = newFile(Key.SAVE_PATH_VIDEO, "video_", before);
        assertArrayEquals(VIDEO, Files.readAllBytes(saved.toPath()));
        latestDialog().dismiss();
        pick(bar, 4); // the temp folder went with the save: the speed is made again
        waitUntil(() -> new File(player.getVideoPath()).exists());
        before = names(Key.SAVE_PATH_VIDEO);
        speed.findViewById(R.id.tv_start).performClick();
        saved = newFile(Key.SAVE_PATH_VIDEO, "video_", before);
        latestDialog().findViewById(R.id.tv_file).performClick();
        assertPreviewOf(speed, saved);
    }

    @Test
    public void aFailedSpeedIsConvertedAgainWhenPickedAgain() throws Exception {
        File video = new File(video());
        File later = new File(video.getParent(), "later.mp4");
        VideoSpeedActivity speed = Robolectric.buildActivity(VideoSpeedActivity.class,
                new Intent().putExtra("path", later.getPath())).setup().get();
        SeekBar bar = speed.findViewById(R.id.seekBar);
        ShadowVideoView player = shadowOf((VideoView) speed.findViewById(R.id.videoView));
        pick(bar, 4);
        waitUntil(() -> "变速失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        Files.copy(video.toPath(), later.toPath());
        pick(bar, 3);
        pick(bar, 4);
        waitUntil(() -> player.getVideoPath().startsWith(Key.TEMP_SAVE_PATH) && new File(player.getVideoPath()).exists());
    }

    @Test
    public void aCutBetweenThePickedTimesIsSaved() throws Exception {
        String video = video();
        VideoCutActivity cut = Robolectric.buildActivity(VideoCutActivity.class,
                new Intent().putExtra("path", video)).setup().get();
        SeekBar start = cut.findViewById(R.id.sb_cut_start), end = cut.findViewById(R.id.sb_cut_end);
        assertEquals(30, end.getProgress());
        start.setProgress(10);
        end.setProgress(5);
        cut.findViewById(R.id.tv_cut_save).performClick();
        assertEquals("结束时间须大于开始时间", ShadowToast.getTextOfLatestToast());
        end.setProgress(20);
        assertEquals("开始 1.0s    结束 2.0s", ((TextView) cut.findViewById(R.id.tv_cut_range)).getText().toString());
        Set<String> before = names(Key.SAVE_PATH_VIDEO);
        cut.findViewById(R.id.tv_cut_save).performClick();
        waitUntil(() -> latestDialog() instanceof CenterDialog && latestDialog().isShowing());
        File saved = newFile(Key.SAVE_PATH_VIDEO, "video_", before);
        latestDialog().findViewById(R.id.tv_file).performClick();
        assertPreviewOf(cut, saved);
    }

    @Test
    public void aReversedVideoIsSaved() throws Exception {
        VideoBackRunActivity back = Robolectric.buildActivity(VideoBackRunActivity.class,
                new Intent().putExtra("path", video())).setup().get();
        Set<String> before = names(Key.SAVE_PATH_VIDEO);
        back.findViewById(R.id.tv_back_save).performClick();
        waitUntil(() -> latestDialog() instanceof CenterDialog && latestDialog().isShowing());
        File saved = newFile(Key.SAVE_PATH_VIDEO, "video_", before);
        latestDialog().findViewById(R.id.tv_file).performClick();
        assertPreviewOf(back, saved);
    }

    @Test
    public void previewPlaysAVideoAndShowsAGif() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPreviewActivity.startActivity(from, video());
        Intent started = shadowOf(from).getNextStartedActivity();
        VideoPreviewActivity video = Robolectric.buildActivity(VideoPreviewActivity.class, started).setup().get();
        VideoView player = video.findViewById(R.id.vv_preview);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(started.getStringExtra("path"), shadowOf(player).getVideoPath());
        assertTrue(player.isPlaying());

        VideoPreviewActivity.startActivity(from, "/sdcard/a.gif");
        VideoPreviewActivity gif = Robolectric.buildActivity(VideoPreviewActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, gif.findViewById(R.id.iv_preview_gif).getVisibility());
        assertEquals(View.GONE, gif.findViewById(R.id.vv_preview).getVisibility());
    }

    @Test
    public void selectedImagesAndTheTextAreHandedToTheShareChooser() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File bucket = AliOssBatchPicUtils.getBucketDir(app, "watercamera-local");
        write(new File(bucket, "a.png"), 20, 20, Color.RED);
        write(new File(bucket, "b.png"), 20, 20, Color.BLUE);
        ArrayList<String> paths = new ArrayList<>(List.of("a.png", "b.png"));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putStringArrayListExtra("path", paths).putExtra("content", "今日好物")).setup().get();
        layout(share);
        RecyclerView grid = share.findViewById(R.id.recyclerview);
        grid.getChildAt(1).findViewById(R.id.iv_check).performClick();
        layout(share);
        grid.getChildAt(0).performClick();
        Intent viewer = nextStarted(share);
        assertEquals(ScanViewActivity.class.getName(), viewer.getComponent().getClassName());
        ArrayList<Photo> shown = viewer.getParcelableArrayListExtra("batch_photos");
        assertEquals(new File(bucket, "b.png").getPath(), shown.get(1).path);
        ScanViewActivity scan = Robolectric.buildActivity(ScanViewActivity.class, viewer).setup().get();
        layout(scan);
        assertEquals("1/2", ((TextView) scan.findViewById(R.id.tv_photos_count)).getText().toString());
        ((RecyclerView) scan.findViewById(R.id.recyclerView)).smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("2/2", ((TextView) scan.findViewById(R.id.tv_photos_count)).getText().toString());

        share.findViewById(R.id.tv_share).performClick();
        String[] asked = shadowOf(share).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        share.onRequestPermissionsResult(11, asked, new int[asked.length]);
        Dialog steps = latestDialog();
        assertEquals("今日好物", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        waitUntil(() -> steps.findViewById(R.id.tv_share).isEnabled());
        File saveDir = new File(app.getExternalFilesDir(null), "sticker");
        assertTrue(new File(saveDir, "a.png").exists());
        assertFalse(new File(saveDir, "b.png").exists());

        steps.findViewById(R.id.tv_share).performClick();
        latestDialog().findViewById(R.id.tv_sd_more).performClick();
        Intent chooser = nextStarted(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("今日好物", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("sticker/a.png"));
    }

    // ---------------------------------------------------------------- helpers

    /** A one-second 40x30 video with two frames (what MediaMetadataRetriever reads from it). */
    private static MakeGifActivity makeGif() throws Exception {
        String video = video();
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        int[] colors = {Color.RED, Color.BLUE};
        for (int i = 0; i < 2; i++) {
            Bitmap frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            frame.eraseColor(colors[i]);
            ShadowMediaMetadataRetriever.addFrame(video, i * 500000L, frame);
        }
        MakeGifActivity gif = Robolectric.buildActivity(MakeGifActivity.class, new Intent().putExtra("path", video)).setup().get();
        RecyclerView grid = gif.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        layout(gif);
        return gif;
    }

    /** A three-second 40x30 video file. */
    private static String video() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "v" + System.nanoTime() + ".mp4");
        Files.write(file.toPath(), VIDEO);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "40");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "30");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        return file.getPath();
    }

    /** Drags the speed bar to a tick and lets go. */
    private static void pick(SeekBar bar, int tick) {
        bar.setProgress(tick);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private static void assertPreviewOf(Activity from, File file) throws InterruptedException {
        Intent preview = nextStarted(from);
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(file.getPath(), preview.getStringExtra("path"));
    }
}
