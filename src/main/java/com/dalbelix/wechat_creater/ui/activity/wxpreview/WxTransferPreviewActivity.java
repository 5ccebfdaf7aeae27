/*
 * Shows a transfer detail screen from a TransferBean sent as JSON in the extra "transfer".
 * initData sets the note, then passes the bean and its amount, formatted by MoneyUtil.getCharge,
 * to show(). Subclasses override show() to change the wording.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.widget.TextView;

import com.google.gson.Gson;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.TransferBean;
import com.dalbelix.wechat_creater.util.MoneyUtil;

/**
 * 小微转账详情；QQ 的子类换文字。
 */
public class WxTransferPreviewActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_transfer_preview;
    }

    @Override
    protected void initView() {
        JumpVip();
    }

    @Override
    protected void initData() {
        TransferBean bean = new Gson().fromJson(getIntent().getStringExtra("transfer"), TransferBean.class);
        text(R.id.tv_transfer_context, bean.getTran_context());
        show(bean, MoneyUtil.getCharge(bean.getTran_change()));
    }

    protected void show(TransferBean bean, String charge) {
        // The received flag chooses both the state text and whether a receive-time line appears.
        // When the transfer is not received, the gettime view gets an empty string.
        text(R.id.tv_transfer_state, bean.isTran_hasget() ? "已收款" : "待确认收款");
        text(R.id.tv_transfer_charge, "¥" + charge);
        text(R.id.tv_transfer_sendtime, "转账时间：" + bean.getTran_sendtime());
        text(R.id.tv_transfer_gettime, bean.isTran_hasget() ? "收款时间：" + bean.getTran_gettime() : "");
    }

    protected void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
