package com.tallaria.watercamera.videoedit;

import android.os.Bundle;
import android.widget.TextView;

import com.tallaria.watercamera.base.BaseActivity;
import com.dalbelix.wechat_creater.R;

/**
 * 视频裁剪(读 "path" 视频)。暂为只有标题栏的页面，功能待补。
 */
public class VideoCutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_video_cut);
        ((TextView) findViewById(R.id.tv_title)).setText("视频裁剪");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
