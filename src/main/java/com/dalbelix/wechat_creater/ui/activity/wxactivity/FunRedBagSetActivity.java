package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

public class FunRedBagSetActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_fun_red_bag_set;
    }

    @Override
    protected void initView() {
        setTitle("小微红包");
    }

    @Override
    protected void initData() {
    }
}
