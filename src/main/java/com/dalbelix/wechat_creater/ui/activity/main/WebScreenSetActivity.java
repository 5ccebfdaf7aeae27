package com.dalbelix.wechat_creater.ui.activity.main;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

public class WebScreenSetActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web_screen_set;
    }

    @Override
    protected void initView() {
        setTitle("网页长截图");
    }

    @Override
    protected void initData() {
    }
}
