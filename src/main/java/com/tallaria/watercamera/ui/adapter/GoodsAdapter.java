/*
 * Binds each Goods item to an item_goods row. The cover and avatar images are loaded from URLs
 * built with the local bucket string, and the title and nickname are set as text. The tag view has
 * two looks, chosen by mShowTag.
 */
package com.tallaria.watercamera.ui.adapter;


import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallaria.watercamera.models.Goods;
import com.tallaria.watercamera.utils.CommonUtils;
import com.tallaria.watercamera.utils.GlideEngine;
import com.dalbelix.wechat_creater.R;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    /**
     * Defaults to true. When it is false, the tag slot shows the item's ctime in text2 color on
     * white instead of the tag in white on the rect_main_5dp background.
     */
    private boolean mShowTag = true;

    public GoodsAdapter(List<Goods> data) {
        super(R.layout.item_goods, data);
    }

    /**
     * Affects only rows bound after this call, since no refresh is triggered here; rows already on
     * screen keep their look until they are rebound.
     */
    public void setShowTag(boolean showTag) {
        mShowTag = showTag;
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        String url = CommonUtils.getImgUrl(mContext.getString(R.string.bucket_local), item.getTitle_url());
        String headUrl = CommonUtils.getHeadUrl(mContext.getString(R.string.bucket_local), item.getHeadimg());

        GlideEngine.getInstance().loadPhoto(mContext, url, helper.getView(R.id.iv_photo));
        GlideEngine.getInstance().loadPhoto(mContext, headUrl, helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_name, item.getNick());

        if (mShowTag) {
            helper.setBackgroundRes(R.id.tv_tag, R.drawable.rect_main_5dp);
            helper.setTextColor(R.id.tv_tag, ContextCompat.getColor(mContext, R.color.white));
            helper.setText(R.id.tv_tag, item.getTag());
        } else {
            helper.setBackgroundRes(R.id.tv_tag, R.color.white);
            helper.setTextColor(R.id.tv_tag, ContextCompat.getColor(mContext, R.color.text2));
            helper.setText(R.id.tv_tag, item.getCtime());
        }
    }
}
