/*
 * Plays the chosen video on a loop and, when save is tapped, runs an EpEditor reverse job on it
 * into a new file under Key.SAVE_PATH_VIDEO. It reuses VideoCutActivity's player setup and its
 * Saver, which reports progress and the result.
 */
package com.tallaria.watercamera.videoedit;

import VideoHandle.EpEditor;

import android.os.Bundle;
import android.widget.TextView;

import com.tallaria.watercamera.base.BaseActivity;
import com.tallaria.watercamera.utils.TimeUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.constant.Key;

/**
 * 视频倒放：倒放结果存到 Key.SAVE_PATH_VIDEO。
 */
public class VideoBackRunActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_video_back_run);
        ((TextView) findViewById(R.id.tv_title)).setText("视频倒放");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String path = getIntent().getStringExtra("path");
        VideoCutActivity.play(this, R.id.vv_back, path);
        findViewById(R.id.tv_back_save).setOnClickListener(v -> {
            // Each tap builds the output name from TimeUtils.now() before the job starts, and the
            // same string goes to both the editor and the Saver.
            String out = Key.SAVE_PATH_VIDEO + "/video_" + TimeUtils.now() + ".mp4";
            EpEditor.reverse(path, out, true, true, new VideoCutActivity.Saver(this, out, "倒放"));
        });
    }
}
