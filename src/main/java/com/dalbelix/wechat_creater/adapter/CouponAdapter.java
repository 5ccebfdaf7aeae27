/*
 * Fills each coupon row of item_coupon_layout with its reduce amount and title. BaseQuickAdapter
 * calls convert once for each bound item.
 */
package com.dalbelix.wechat_creater.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallaria.watercamera.models.CouponItems;
import com.dalbelix.wechat_creater.R;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponItems, BaseViewHolder> {
    public CouponAdapter(List<CouponItems> data) {
        super(R.layout.item_coupon_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItems item) {

        // Adding the number to an empty string makes it text, so setText gets a CharSequence
        // rather than an int.
        helper.setText(R.id.tv_money, "" + item.getReduce_money());
        helper.setText(R.id.tv_content, item.getTitle());

    }
}
