package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

public class WxFunMainSetActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_fun_main_set;
    }

    @Override
    protected void initView() {
        setTitle("小微首页");
    }

    @Override
    protected void initData() {
    }
}
