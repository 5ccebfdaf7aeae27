/*
 * Keeps WxTransferPreviewActivity's screen and replaces only show, setting a QQ transfer icon and
 * QQ wording on the parent's views.
 */
package com.dalbelix.wechat_creater.ui.activity.qqpreview;

import android.widget.ImageView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.bean.TransferBean;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxTransferPreviewActivity;

/**
 * QQ转账详情。
 */
public class QQTransferPreviewActivity extends WxTransferPreviewActivity {

    @Override
    protected void show(TransferBean bean, String charge) {
        ((ImageView) findViewById(R.id.iv_transfer_icon)).setImageResource(R.mipmap.sy_qqzz);
        // tran_hasget picks between the received and waiting wording and decides whether the
        // receive time is shown.
        text(R.id.tv_transfer_state, bean.isTran_hasget() ? "对方已收钱" : "等待对方收钱");
        text(R.id.tv_transfer_charge, charge + "元");
        text(R.id.tv_transfer_sendtime, "转账时间：" + bean.getTran_sendtime());
        // While the transfer is pending, the receive-time line is emptied rather than hidden.
        text(R.id.tv_transfer_gettime, bean.isTran_hasget() ? "收钱时间：" + bean.getTran_gettime() : "");
    }
}
