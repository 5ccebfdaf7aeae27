package com.dalbelix.wechat_creater.ui.activity.zfbsetactivity;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

public class ZfbChargeSetActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_zfb_charge_set;
    }

    @Override
    protected void initView() {
        setTitle("小支余额");
    }

    @Override
    protected void initData() {
    }
}
