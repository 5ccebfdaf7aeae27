package com.dalbelix.wechat_creater.ui.activity.other.caculater;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

public class CaculaterActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_caculater;
    }

    @Override
    protected void initView() {
        setTitle("计算器");
    }

    @Override
    protected void initData() {
    }
}
