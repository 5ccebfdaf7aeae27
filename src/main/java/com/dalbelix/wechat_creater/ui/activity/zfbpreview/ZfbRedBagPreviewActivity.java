/*
 * Reuses the red packet detail screen with small-pay wording. Its show() override only sets texts
 * and never opens HongBaoDialog, and the state reads 已存入余额 or 等待对方领取 depending on hasget.
 */
package com.dalbelix.wechat_creater.ui.activity.zfbpreview;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxRedBagPreviewActivity;

/**
 * 小支红包详情。
 */
public class ZfbRedBagPreviewActivity extends WxRedBagPreviewActivity {

    @Override
    protected void show(String name, String charge, boolean hasget) {
        text(R.id.tv_redbag_title, "红包详情");
        text(R.id.tv_redbag_name, name + "的红包");
        text(R.id.tv_redbag_charge, "¥" + charge);
        text(R.id.tv_redbag_state, hasget ? "已存入余额" : "等待对方领取");
    }
}
