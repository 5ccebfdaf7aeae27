/*
 * Previews a saved file whose path arrives as an intent extra, choosing by extension. A .gif is
 * shown animated in an ImageView through Glide, and anything else plays on a loop in a VideoView
 * with standard media controls. Only the view for the chosen kind is made visible.
 */
package com.tallaria.watercamera.videoedit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.tallaria.watercamera.base.BaseActivity;
import com.dalbelix.wechat_creater.R;

/**
 * 预览生成的文件：.gif 用 ImageView 播放动图，其余按视频用 VideoView 循环播放
 */
public class VideoPreviewActivity extends BaseActivity {
    private static final String EXTRA_PATH = "path";

    /**
     * This is the entry point for other screens. The path travels under EXTRA_PATH, the same key
     * onCreate reads.
     */
    public static void startActivity(Context context, String path) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_video_preview);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String path = getIntent().getStringExtra(EXTRA_PATH);
        TextView title = findViewById(R.id.tv_title);

        // The extension test ignores case, so clip.GIF also counts. A null path fails the test and
        // falls through to the video branch.
        if (path != null && path.toLowerCase().endsWith(".gif")) {
            title.setText("GIF预览");
            ImageView gifView = findViewById(R.id.iv_preview_gif);
            gifView.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(path).into(gifView);
        } else {
            title.setText("视频预览");
            VideoView videoView = findViewById(R.id.vv_preview);
            videoView.setVisibility(View.VISIBLE);
            videoView.setMediaController(new MediaController(this));
            videoView.setOnPreparedListener(mp -> mp.setLooping(true));
            videoView.setVideoPath(path);
            videoView.start();
        }
    }
}
