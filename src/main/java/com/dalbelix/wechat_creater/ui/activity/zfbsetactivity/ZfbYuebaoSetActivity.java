package com.dalbelix.wechat_creater.ui.activity.zfbsetactivity;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

public class ZfbYuebaoSetActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_zfb_yuebao_set;
    }

    @Override
    protected void initView() {
        setTitle("余额宝");
    }

    @Override
    protected void initData() {
    }
}
