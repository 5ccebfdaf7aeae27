/*
 * Shows a balance page. The balance extra is formatted by MoneyUtil.fmtMicrometer and drawn in the
 * WeChatNum.ttf asset font, and the detail rows arrive as a serialized list.
 */
package com.dalbelix.wechat_creater.ui.activity.zfbpreview;

import android.graphics.Typeface;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.ZfbChargeAdapter;
import com.dalbelix.wechat_creater.bean.zfbChargeBean;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.util.MoneyUtil;

import java.util.List;

/**
 * 小支余额页：余额和余额明细。
 */
public class ZfbChargePreviewActivity extends ZfbPreviewActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_zfb_charge_preview;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        setZfbTitle("余额");
        String balance = getIntent().getStringExtra(FunctionCons.ZFB_BALANCE);
        TextView tvBalance = findViewById(R.id.tv_balance);
        // Typeface.createFromAsset loads the font file on each call and throws at runtime if the
        // asset is absent.
        tvBalance.setTypeface(Typeface.createFromAsset(getAssets(), "WeChatNum.ttf"));
        tvBalance.setText(MoneyUtil.fmtMicrometer(balance));
        // The unchecked cast relies on the sender putting a list of zfbChargeBean, as
        // ZfbChargeSetActivity.preview does. The raw, unformatted balance also goes to the
        // adapter.
        List<zfbChargeBean> rows = (List<zfbChargeBean>) getIntent().getSerializableExtra(FunctionCons.ZFB_ROWS);
        ((ListView) findViewById(R.id.lv_rows)).setAdapter(new ZfbChargeAdapter(mContext, rows, balance));
        checkVipNeed();
    }
}
