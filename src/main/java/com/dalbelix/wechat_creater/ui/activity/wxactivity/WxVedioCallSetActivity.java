/*
 * Adds a video choice to the inherited voice call form. Once read permission is granted, the
 * device's videos are loaded from the media store into a list shared with the grid adapter. A tap
 * on a tile records that video's file path and shows its name. putPreviewExtras marks the preview
 * intent as fun 16 and adds the chosen path, which stays null until a video is tapped.
 */
package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.hjq.permissions.XXPermissions;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.VedioPreviewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 小微视频（fun 16）：语音聊天的对方和时长，加上从本机视频里选的对方画面。
 */
public class WxVedioCallSetActivity extends WxFunVoiceChatSetActivity {
    /**
     * Each entry maps the DATA and DURATION column names to that video's values.
     */
    private final List<HashMap<String, String>> videos = new ArrayList<>();
    /**
     * Null until a video is tapped.
     */
    private String videoPath;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_vedio_call_set;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("小微视频");
        GridView gv = findViewById(R.id.gv_vedio_list);
        gv.setAdapter(new VedioPreviewAdapter(mContext, videos));
        gv.setOnItemClickListener((parent, view, position, id) -> {
            videoPath = videos.get(position).get(MediaStore.Video.Media.DATA);
            ((TextView) findViewById(R.id.tv_vedio_chosen)).setText(new File(videoPath).getName());
        });
        // Android 13 and later need READ_MEDIA_VIDEO; older versions use READ_EXTERNAL_STORAGE.
        XXPermissions.with(mContext)
                .permission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE)
                .request((permissions, all) -> {
                    // Runs in the grant callback, so the list stays empty without permission. The
                    // projection asks for path and then duration, and getString(0) and
                    // getString(1) rely on that column order.
                    Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION}, null, null, null);
                    // A null cursor skips both the loop and the close.
                    while (cursor != null && cursor.moveToNext()) {
                        HashMap<String, String> video = new HashMap<>();
                        video.put(MediaStore.Video.Media.DATA, cursor.getString(0));
                        video.put(MediaStore.Video.Media.DURATION, cursor.getString(1));
                        videos.add(video);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    ((VedioPreviewAdapter) gv.getAdapter()).notifyDataSetChanged();
                });
    }

    @Override
    protected void putPreviewExtras(Intent intent) {
        // Tells the preview to use the video layout. There, a null path falls back to the person's
        // image.
        intent.putExtra("fun_id", 16);
        intent.putExtra("video_path", videoPath);
    }
}
