/*
 * Binds each NewsBean's topic and picture into an item_news row, loading the picture from its URL
 * or, when there is none, using a bundled placeholder.
 */
package com.tallaria.watercamera.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallaria.watercamera.models.NewsBean;
import com.tallaria.watercamera.utils.GlideEngine;
import com.dalbelix.wechat_creater.R;

import java.util.List;
import java.util.Random;

public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public NewsAdapter(List<NewsBean> data) {
        super(R.layout.item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        if (TextUtils.isEmpty(item.getImgurl())) {
            // Picks a placeholder mipmap by name: nextInt(49)+1 gives 1 to 49, so names run from
            // wskt_1 to wskt_49. A new random choice is made on every bind, so a rebound row can
            // change picture.
            Random random = new Random();
            String name = "wskt_"+ (random.nextInt(49)+1);
            helper.setImageResource(R.id.iv_pic, mContext.getResources().getIdentifier(name, "mipmap", mContext.getPackageName()));
        } else {
            GlideEngine.getInstance().loadPhoto(mContext, item.getImgurl(), helper.getView(R.id.iv_pic));
        }

        helper.setText(R.id.tv_title, item.getTopic());
    }
}
