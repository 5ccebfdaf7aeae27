/*
 * Shows a payment success screen from three intent extras: "name" as given, "charge" formatted by
 * MoneyUtil.getCharge behind ¥, and "time" behind 支付时间. The extras are written straight into the
 * views, so a missing "time" shows as the text null after its prefix.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.util.MoneyUtil;

/**
 * 小微支付完成页。
 */
public class WxPaySuccessPreviewActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_pay_success_preview;
    }

    @Override
    protected void initView() {
        JumpVip();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_paysuccess_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_paysuccess_charge)).setText("¥" + MoneyUtil.getCharge(getIntent().getStringExtra("charge")));
        ((TextView) findViewById(R.id.tv_paysuccess_time)).setText("支付时间 " + getIntent().getStringExtra("time"));
    }
}
