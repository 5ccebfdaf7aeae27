/*
 * Shows a receive or transfer bill detail; the extra "fun_id" decides which. The counterpart is
 * loaded from the ZfbShopUserBean table by "person_id". The chosen mode flips the name prefix, the
 * sign of the amount and two row labels.
 */
package com.dalbelix.wechat_creater.ui.activity.zfbpreview;

import android.content.Intent;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.bean.ZfbShopUserBean;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.util.MoneyUtil;
import com.dalbelix.wechat_creater.util.UserDataUtils;

/**
 * 小支收款（fun_id 30）或转账（fun_id 41）的账单详情。
 */
public class ZfbTransactionPreviewActivity extends ZfbPreviewActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_zfb_detail_preview;
    }

    @Override
    protected void initData() {
        setZfbTitle("账单详情");
        Intent intent = getIntent();
        // Only 41 means transfer. A value of 30, a missing extra or any other value falls back to
        // the receive wording.
        boolean transfer = intent.getIntExtra("fun_id", 30) == 41;
        ZfbShopUserBean person = daoSession.getZfbShopUserBeanDao().load(intent.getLongExtra("person_id", -1));
        UserDataUtils.setImgUrl(mContext, findViewById(R.id.iv_icon), person.getImage());
        ((TextView) findViewById(R.id.tv_name)).setText((transfer ? "转账-转给" : "收款-来自") + person.getName());
        ((TextView) findViewById(R.id.tv_amount)).setText((transfer ? "-" : "+") + MoneyUtil.fmtMicrometer(intent.getStringExtra(FunctionCons.ZFB_AMOUNT)));
        ((TextView) findViewById(R.id.tv_state)).setText("交易成功");
        // On screen the rows appear as counterpart real name, then note, then creation time.
        addRow(transfer ? "收款方" : "付款方", person.getTruename());
        addRow(transfer ? "转账说明" : "收款说明", intent.getStringExtra(FunctionCons.ZFB_NOTE));
        addRow("创建时间", intent.getStringExtra(FunctionCons.ZFB_TIME));
        checkVipNeed();
    }
}
