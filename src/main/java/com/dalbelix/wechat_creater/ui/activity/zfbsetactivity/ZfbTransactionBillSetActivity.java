package com.dalbelix.wechat_creater.ui.activity.zfbsetactivity;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

public class ZfbTransactionBillSetActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_zfb_transaction_bill_set;
    }

    @Override
    protected void initView() {
        setTitle("小支收款");
    }

    @Override
    protected void initData() {
    }
}
