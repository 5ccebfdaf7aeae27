/*
 * Shows a payment confirmation screen. initData writes the extra "name" after 付款给, and writes
 * "charge", formatted by MoneyUtil.getCharge, behind ¥. initView only calls JumpVip.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.util.MoneyUtil;

/**
 * 小微支付的确认付款页。
 */
public class WxPayPreviewActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_pay_preview;
    }

    @Override
    protected void initView() {
        JumpVip();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_pay_name)).setText("付款给 " + getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_pay_charge)).setText("¥" + MoneyUtil.getCharge(getIntent().getStringExtra("charge")));
    }
}
