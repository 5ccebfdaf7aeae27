/*
 * Renders the coupon list rows: the title, the part of the validity text before the first space,
 * the reduce amount, and a use button. The coupon state sets the button's text, whether it can be
 * clicked, and the row background.
 */
package com.dalbelix.wechat_creater.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallaria.watercamera.models.CouponList;
import com.dalbelix.wechat_creater.R;

import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter<CouponList, BaseViewHolder> {
    /**
     * Lets a caller supply its own row layout; the one-argument constructor uses
     * item_coupon_list_layout.
     */
    public CouponListAdapter(int layoutResId, @Nullable List<CouponList> data) {
        super(layoutResId, data);

    }

    public CouponListAdapter(List<CouponList> data) {
        super(R.layout.item_coupon_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponList item) {

        helper.getAdapterPosition();
        // A null title or validity becomes an empty string instead of being passed through.
        helper.setText(R.id.tv_title, item.getTitle() == null ? "" : item.getTitle());
        // Keeps only the text before the first space. For example, a valid value "A B" shows "A",
        // and a value with no space is shown whole.
        helper.setText(R.id.tv_time, item.getValid() == null ? "" : item.getValid().split(" ")[0]);

        int state = item.getState();
        TextView tv_use = helper.getView(R.id.tv_use);
        // State 1 keeps the button clickable and uses the czhy background. States 2 and 3 make it
        // unclickable, share the ysy background and differ only in the label. Any other state
        // leaves the label, clickability and background as the reused row last had them.
        if (state == 1) {
            //可以使用
            helper.setText(R.id.tv_use, "立即使用");
            tv_use.setClickable(true);
            helper.setBackgroundRes(R.id.cl_item, R.mipmap.czhy);
        } else if (state == 2) {
            tv_use.setClickable(false);
            helper.setText(R.id.tv_use, "已使用");
            helper.setBackgroundRes(R.id.cl_item, R.mipmap.ysy);
        } else if (state == 3) {
            tv_use.setClickable(false);
            helper.setText(R.id.tv_use, "已过期");
            helper.setBackgroundRes(R.id.cl_item, R.mipmap.ysy);
        }

        helper.setText(R.id.tv_content, "" + item.getReduce_money());
        // Registers tv_use for BaseQuickAdapter's child-click handling, so taps reach the
        // adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_use);
    }
}
