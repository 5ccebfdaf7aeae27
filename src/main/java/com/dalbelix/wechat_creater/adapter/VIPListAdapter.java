/*
 * Shows each Gds as a VIP plan card and keeps one card highlighted. convert fills in the name,
 * remark and price. It shows a WeChat price row only when a WeChat id is stored and the item's
 * payway allows it, and paints the card selected or unselected by comparing its position with
 * mCurrentPosition. Callers move the selection through setmCurrentPosition, which repaints just
 * the old and new rows; replaceData resets the selection to the first card before the new list is
 * shown.
 */
package com.dalbelix.wechat_creater.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.dalbelix.wechat_creater.R;

import java.util.Collection;
import java.util.List;

public class VIPListAdapter extends BaseQuickAdapter<Gds, BaseViewHolder> {

    /**
     * Index of the highlighted row. It starts at 0, so the first card is selected by default; with
     * an empty list no row matches it.
     */
    private int mCurrentPosition;

    public VIPListAdapter(List<Gds> list) {
        super(R.layout.item_vip_list_layout, list);
        if (list != null && list.size() > 0) mCurrentPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Gds item) {
        helper.setText(R.id.tv_gd_name, item.getName());
        helper.setText(R.id.tv_remark, item.getRemark());
        helper.setText(R.id.tv_pricess, item.getPrice());
        // setGone gets true only for adapter position 0, so img_th depends on row order alone and
        // not on which card is selected.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.img_th, true);
        } else {
            helper.setGone(R.id.img_th, false);
        }
        LinearLayout llWx = helper.getView(R.id.ll_wx);
        // The WeChat price row needs both a non-empty stored WeChat id and a payway containing
        // "1". If either fails, ll_wx is hidden, so a recycled card never keeps a stale WeChat
        // price.
        String xwid = DataSaveUtils.getInstance().getWxId();
        if (!TextUtils.isEmpty(xwid)) {
            String payway = item.getPayway();
            //判断是否支持微信支付
            if (payway.contains("1")) {
                llWx.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_wx_pricess, item.getXwprice());
            } else {
                llWx.setVisibility(View.GONE);
            }
        } else {
            llWx.setVisibility(View.GONE);
        }
        // Both branches set the background and both text colours, because a recycled holder may
        // still carry the other state's styling.
        if (helper.getAdapterPosition() == mCurrentPosition) {
            helper.setBackgroundRes(R.id.cl_allview, R.mipmap.vip_select);
            helper.setTextColor(R.id.tv_gd_name, ContextCompat.getColor(mContext, (R.color.vip_select)));
            helper.setTextColor(R.id.tv_remark, ContextCompat.getColor(mContext, (R.color.white)));
        } else {
            helper.setBackgroundRes(R.id.cl_allview, R.mipmap.vip_unselect);
            helper.setTextColor(R.id.tv_gd_name, ContextCompat.getColor(mContext, (R.color.vip_unselect_title)));
            helper.setTextColor(R.id.tv_remark, ContextCompat.getColor(mContext, (R.color.vip_unselect_info)));
        }
    }

    public int getmCurrentPosition() {
        return mCurrentPosition;
    }

    public void setmCurrentPosition(int currentPosition) {

        // The old index is kept so that only two rows are rebound. For example, moving from 0 to 2
        // repaints row 0 as unselected and row 2 as selected. Passing the current index just
        // rebinds that row twice.
        int index = mCurrentPosition;
        mCurrentPosition = currentPosition;
        notifyItemChanged(index);
        notifyItemChanged(mCurrentPosition);
    }

    @Override
    public void replaceData(Collection<? extends Gds> newData) {
        // The reset happens before super.replaceData, so the rows it rebinds already see the first
        // card as selected.
        mCurrentPosition = 0;
        super.replaceData(newData);
    }

}
