/*
 * Shows a withdrawal detail page on the shared detail layout. The icon, the name and the 提现成功
 * state are fixed. The amount from MAKECASH_CHARGE is shown as negative and again as the first
 * row, followed by rows for the card and the time.
 */
package com.dalbelix.wechat_creater.ui.activity.zfbpreview;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.util.MoneyUtil;

/**
 * 小支提现详情：金额、到账银行卡、申请时间。
 */
public class ZfbMakeCashPreviewActivity extends ZfbPreviewActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_zfb_detail_preview;
    }

    @Override
    protected void initData() {
        setZfbTitle("账单详情");
        Intent intent = getIntent();
        String charge = intent.getStringExtra(FunctionCons.MAKECASH_CHARGE);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.mipmap.sy_zfbtx);
        ((TextView) findViewById(R.id.tv_name)).setText("余额提现");
        ((TextView) findViewById(R.id.tv_amount)).setText("-" + MoneyUtil.fmtMicrometer(charge));
        ((TextView) findViewById(R.id.tv_state)).setText("提现成功");
        // Rows are appended in call order, so this order is the order on screen.
        addRow("提现金额", "¥" + MoneyUtil.fmtMicrometer(charge));
        addRow("到账银行卡", intent.getStringExtra(FunctionCons.MAKECASH_CARDINFO));
        addRow("申请时间", intent.getStringExtra(FunctionCons.MAKECASH_TIME));
        checkVipNeed();
    }
}
