package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

public class WxQQMakeCashActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_qqmake_cash;
    }

    @Override
    protected void initView() {
        setTitle("小微提现");
    }

    @Override
    protected void initData() {
    }
}
