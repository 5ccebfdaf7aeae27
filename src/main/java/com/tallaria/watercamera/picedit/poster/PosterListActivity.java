package com.tallaria.watercamera.picedit.poster;

import android.os.Bundle;
import android.widget.TextView;

import com.tallaria.watercamera.base.BaseActivity;
import com.dalbelix.wechat_creater.R;

/**
 * 海报列表。暂为只有标题栏的页面，功能待补。
 */
public class PosterListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_poster_list);
        ((TextView) findViewById(R.id.tv_title)).setText("海报");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
