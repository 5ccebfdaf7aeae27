/*
 * Renders a list of CdkeyGoods as selectable cards. Each row shows a formatted price, a title and
 * a remark. It shows or hides two badge views based on the item's getPw() string, marks the first
 * row with img_th, and draws the row at mCurrentPosition with the selected background and colours.
 * Selection is kept only in mCurrentPosition, which starts at 0, so the first row is drawn as
 * selected until setmCurrentPosition changes it.
 */
package com.dalbelix.wechat_creater.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallaria.watercamera.models.CdkeyGoods;
import com.dalbelix.wechat_creater.R;

import java.util.List;

/**
 *  激活商品列表适配器
 */
public class ActivationListAdapter extends BaseQuickAdapter<CdkeyGoods, BaseViewHolder> {

    private int mCurrentPosition; // 选中的位置


    public ActivationListAdapter(int layoutResId, List<CdkeyGoods> data) {
        super(layoutResId, data);
    }

    public ActivationListAdapter(List<CdkeyGoods> data) {
        super(R.layout.item_activation_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CdkeyGoods item) {
        String dou = "¥"+item.getAt();
        // Whole amounts drop the decimal part through the int cast, so 9.0 gives "¥9", while 9.9
        // keeps the dou text "¥9.9".
        helper.setText(R.id.tv_price, item.getAt() % 1 ==0 ? "¥"+(int)item.getAt() :  dou)
                .setText(R.id.tv_title,item.getNa())
                .setText(R.id.tv_beizhu,item.getRk());

        // setGone(id, true) shows the view and false hides it. A pw containing "[1][2]" shows both
        // views, exactly "[2]" shows only tv_zfb, exactly "[1]" shows only tv_weChar, and any
        // other value hides both.
        if ((item.getPw()).contains("[1][2]")){
            helper.setGone(R.id.tv_zfb,true);
            helper.setGone(R.id.tv_weChar,true);
        }else if (item.getPw().equals("[2]")){
            helper.setGone(R.id.tv_zfb,true);
            helper.setGone(R.id.tv_weChar,false);
        }else if (item.getPw().equals("[1]")){
            helper.setGone(R.id.tv_zfb,false);
            helper.setGone(R.id.tv_weChar,true);
        }else {
            helper.setGone(R.id.tv_zfb,false);
            helper.setGone(R.id.tv_weChar,false);
        }

        // 处理退换图片标识
        if (helper.getAdapterPosition() == 0){ // 在第一条数据展示退货图片
            helper.setGone(R.id.img_th,true);
        } else {
            helper.setGone(R.id.img_th,false);
        }




        if (mCurrentPosition == helper.getAdapterPosition()){ // 当前位置

            helper.setBackgroundRes(R.id.cl_center,R.mipmap.xz);
            helper.setTextColor(R.id.tv_expiration_date,mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_price,mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_beizhu,mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.title_black));

        }else { // 未选中
            helper.setBackgroundRes(R.id.cl_center,R.mipmap.wxz);
            helper.setTextColor(R.id.tv_expiration_date,Color.parseColor("#F0643A"));
            helper.setTextColor(R.id.tv_price,Color.parseColor("#F0643A"));
            helper.setTextColor(R.id.tv_beizhu,mContext.getResources().getColor(R.color.title_black));
            helper.setTextColor(R.id.tv_title, Color.parseColor("#F0643A"));
        }
    }

    public int getmCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Only stores the index; rows show the new highlight the next time they are bound, for example
     * after the caller notifies the adapter.
     */
    public void setmCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }
}
