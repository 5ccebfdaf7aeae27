/*
 * Binds each CditemBean into item_activation_layout by writing its getCd() value as text into
 * tv_activation_code; the one-argument constructor supplies that layout by default.
 */
package com.dalbelix.wechat_creater.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallaria.watercamera.models.CditemBean;
import com.dalbelix.wechat_creater.R;

import java.util.List;

/**
 *  激活码适配器
 */
public class ActivationAdapter extends BaseQuickAdapter<CditemBean, BaseViewHolder> {


    private int type = 1;

    public ActivationAdapter(int layoutResId, List<CditemBean> data) {
        super(layoutResId, data);
    }

    public ActivationAdapter(List<CditemBean> data) {
        super(R.layout.item_activation_layout, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CditemBean item) {
        // Concatenating with an empty string turns whatever getCd() returns into text, so a null
        // reference value shows as "null".
        helper.setText(R.id.tv_activation_code,""+item.getCd());
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
