package com.tallaria.watercamera.picedit.marker;

import android.os.Bundle;
import android.widget.TextView;

import com.tallaria.watercamera.base.BaseActivity;
import com.dalbelix.wechat_creater.R;

/**
 * 图片编辑(读 "batch_photos" 与 "photos_edit_page" 21~28)。暂为只有标题栏的页面，功能待补。
 */
public class WaterMarkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_water_mark);
        ((TextView) findViewById(R.id.tv_title)).setText("图片编辑");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
