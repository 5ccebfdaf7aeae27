/*
 * Binds ShareItem rows to item_t_share: the picture path is resolved by CommonUtils.getImgUrl
 * against the bucket_local string, so network addresses pass through and other names become files
 * in that bucket's local folder, and the check icon mirrors isSelect.
 */
package com.tallaria.watercamera.ui.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallaria.watercamera.models.ShareItem;
import com.tallaria.watercamera.utils.CommonUtils;
import com.tallaria.watercamera.utils.GlideEngine;
import com.dalbelix.wechat_creater.R;

import java.util.List;

/**
 * 待分享图片：图片加勾选框，勾选框可单独点击
 */
public class ShareAdapter extends BaseQuickAdapter<ShareItem, BaseViewHolder> {

    public ShareAdapter(List<ShareItem> data) {
        super(R.layout.item_t_share, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareItem item) {
        String url = CommonUtils.getImgUrl(mContext.getString(R.string.bucket_local), item.getPath());
        GlideEngine.getInstance().loadPhoto(mContext, url, helper.getView(R.id.iv_photo));
        helper.setImageResource(R.id.iv_check, item.isSelect() ? R.mipmap.ic_check_yes : R.mipmap.ic_check_no);
        // The icon is set only during binding, so a change to isSelect shows after the row is
        // rebound; taps on iv_check reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_check);
    }
}
