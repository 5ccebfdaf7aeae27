package com.dalbelix.wechat_creater.ui.activity.zfbsetactivity;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

public class ZfbMakeCashBillSetActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_zfb_make_cash_bill_set;
    }

    @Override
    protected void initView() {
        setTitle("小支提现");
    }

    @Override
    protected void initData() {
    }
}
