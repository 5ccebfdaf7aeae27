package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

public class WxFontSetActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_font_set;
    }

    @Override
    protected void initView() {
        setTitle("字体设置");
    }

    @Override
    protected void initData() {
    }
}
