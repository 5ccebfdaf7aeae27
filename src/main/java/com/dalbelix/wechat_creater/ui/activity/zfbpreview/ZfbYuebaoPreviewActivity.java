/*
 * Fills the 余额宝 page with three amounts read from intent extras: the total from ZFB_BALANCE,
 * yesterday's gain and the accumulated gain. Each is formatted by MoneyUtil.fmtMicrometer.
 */
package com.dalbelix.wechat_creater.ui.activity.zfbpreview;

import android.content.Intent;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.util.MoneyUtil;

/**
 * 余额宝页：总金额、昨日收益、累计收益。
 */
public class ZfbYuebaoPreviewActivity extends ZfbPreviewActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_zfb_yuebao_preview;
    }

    @Override
    protected void initData() {
        setZfbTitle("余额宝");
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_total)).setText(MoneyUtil.fmtMicrometer(intent.getStringExtra(FunctionCons.ZFB_BALANCE)));
        ((TextView) findViewById(R.id.tv_yesterday)).setText(MoneyUtil.fmtMicrometer(intent.getStringExtra(FunctionCons.ZFB_YEB_YESTERDAY)));
        ((TextView) findViewById(R.id.tv_gain)).setText(MoneyUtil.fmtMicrometer(intent.getStringExtra(FunctionCons.ZFB_YEB_GAIN)));
        // checkVipNeed runs after the fields are filled, as in the other small-pay pages.
        checkVipNeed();
    }
}
