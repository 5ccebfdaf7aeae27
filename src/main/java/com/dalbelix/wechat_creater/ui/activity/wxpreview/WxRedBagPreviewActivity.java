/*
 * Shows a red packet detail screen from intent extras. The avatar comes from "image" and the note
 * from "context"; the sender, amount and received flag are passed to show(). show() writes the
 * title, name, amount and state texts, and when "hasget" is false or absent it opens a
 * HongBaoDialog over the page. Subclasses override show() to change the wording, and text() is the
 * shared setter both use.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.content.Intent;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.ui.dialog.HongBaoDialog;
import com.dalbelix.wechat_creater.util.MoneyUtil;
import com.dalbelix.wechat_creater.util.UserDataUtils;

/**
 * 小微红包详情；未领取时先弹出拆红包的 HongBaoDialog。子类换成小支、QQ 的样子。
 */
public class WxRedBagPreviewActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_red_bag_preview;
    }

    @Override
    protected void initView() {
        JumpVip();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        UserDataUtils.setImgUrl(mContext, findViewById(R.id.iv_redbag_head), intent.getStringExtra("image"));
        text(R.id.tv_redbag_context, intent.getStringExtra("context"));
        show(intent.getStringExtra("name"), MoneyUtil.getCharge(intent.getStringExtra("charge")), intent.getBooleanExtra("hasget", false));
    }

    /**
     * An override that does not call super skips the dialog entirely, whatever hasget is.
     */
    protected void show(String name, String charge, boolean hasget) {
        text(R.id.tv_redbag_title, "小微红包");
        text(R.id.tv_redbag_name, name + "的红包");
        text(R.id.tv_redbag_charge, charge + "元");
        text(R.id.tv_redbag_state, "已存入零钱，可直接消费");
        if (!hasget) {
            HongBaoDialog dialog = new HongBaoDialog(this);
            // The dialog's texts are set after show(). Its content repeats the "context" extra,
            // read again from the intent.
            dialog.show();
            dialog.setTipText(name + "发出红包");
            dialog.setContentText(getIntent().getStringExtra("context"));
        }
    }

    protected void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
