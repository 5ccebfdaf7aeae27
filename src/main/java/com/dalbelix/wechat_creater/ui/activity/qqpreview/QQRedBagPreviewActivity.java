/*
 * Keeps WxRedBagPreviewActivity's screen and replaces only show, putting QQ red-packet wording
 * into the parent's text views. hasget switches the status line between received and waiting.
 */
package com.dalbelix.wechat_creater.ui.activity.qqpreview;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxRedBagPreviewActivity;

/**
 * QQ红包详情。
 */
public class QQRedBagPreviewActivity extends WxRedBagPreviewActivity {

    @Override
    protected void show(String name, String charge, boolean hasget) {
        text(R.id.tv_redbag_title, "QQ红包");
        text(R.id.tv_redbag_name, "来自" + name);
        text(R.id.tv_redbag_charge, charge + "元");
        text(R.id.tv_redbag_state, hasget ? "已存入余额，可用于发红包、转账" : "红包等待对方领取");
    }
}
