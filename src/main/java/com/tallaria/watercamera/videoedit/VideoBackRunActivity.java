package com.tallaria.watercamera.videoedit;

import android.os.Bundle;
import android.widget.TextView;

import com.tallaria.watercamera.base.BaseActivity;
import com.dalbelix.wechat_creater.R;

/**
 * 视频倒放(读 "path" 视频)。暂为只有标题栏的页面，功能待补。
 */
public class VideoBackRunActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_video_back_run);
        ((TextView) findViewById(R.id.tv_title)).setText("视频倒放");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
