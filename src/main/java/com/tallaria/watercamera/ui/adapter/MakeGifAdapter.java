/*
 * Shows each GifBean's bitmap in an item_gif cell, with a check icon that reflects its select
 * flag.
 */
package com.tallaria.watercamera.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallaria.watercamera.models.GifBean;
import com.dalbelix.wechat_creater.R;

import java.util.List;

public class MakeGifAdapter extends BaseQuickAdapter<GifBean, BaseViewHolder> {

    public MakeGifAdapter(List<GifBean> data) {
        super(R.layout.item_gif, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GifBean item) {
        helper.setImageBitmap(R.id.iv_photo, item.getBitmap());

        // The icon is set on both branches because cells are recycled and would otherwise keep an
        // earlier item's check state.
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_check, R.mipmap.ic_check_yes);
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.ic_check_no);
        }
    }
}
