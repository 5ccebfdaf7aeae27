/*
 * Shows a balance screen. getLayoutID picks the layout and initView calls JumpVip. initData reads
 * the extra "charge", passes it through MoneyUtil.getCharge, prefixes ¥ and writes it into
 * tv_charge_balance.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.util.MoneyUtil;

/**
 * 小微零钱页。
 */
public class WxChargePreviewActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_charge_preview;
    }

    @Override
    protected void initView() {
        JumpVip();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_charge_balance)).setText("¥" + MoneyUtil.getCharge(getIntent().getStringExtra("charge")));
    }
}
