/*
 * Shows groups of WeChat change records in a ListView, one row per WxChangelistAdapterBean.
 * getView writes the group's time into the header and builds a spending and income summary from
 * the bean. It then fills the row's nested MaxListView with a new WxChangeListPreviewAdapter over
 * the group's entries. Row views are reused through a ViewHolder stored in the tag and bound by
 * ButterKnife.
 */
package com.dalbelix.wechat_creater.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.bean.WxChangelistAdapterBean;
import com.dalbelix.wechat_creater.util.MoneyUtil;
import com.dalbelix.wechat_creater.widget.MaxListView;

import java.util.ArrayList;
import java.util.List;

public class WxChangeListGroupPreviewAdapter extends BaseAdapter {
    private List<WxChangelistAdapterBean> datas;
    private LayoutInflater inflater;
    private Context context;

    public WxChangeListGroupPreviewAdapter(Context context, List<WxChangelistAdapterBean> datas) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.datas = datas;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        if ( this.datas == null) {
            this.datas = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WxChangelistAdapterBean bean = datas.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wxpaylist_preview_main_layout,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the first group shows iv_shuaxuan_icon. Rows are recycled, so every other position
        // must hide it explicitly.
        if (position == 0) {
            holder.ivShuaxuanIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ivShuaxuanIcon.setVisibility(View.GONE);
        }
        if (bean != null) {
            holder.itvTopDate.setText(bean.get_time());
            // The summary text is set but tvInfo is then hidden, so the MoneyUtil.getCharge
            // amounts are not visible in this row.
            String info = "支出 ¥" + MoneyUtil.getCharge(String.valueOf(bean.get_rdu())) + " 收入 ¥" + MoneyUtil.getCharge(String.valueOf(bean.get_add()));
            holder.tvInfo.setText(info);
            holder.tvInfo.setVisibility(View.GONE);
            // A new nested adapter is created on every getView call, so a recycled row always
            // lists the current bean's entries.
            holder.list.setAdapter(new WxChangeListPreviewAdapter(context,bean.get_datainfos()));
        }
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.itv_top_date)
        TextView itvTopDate;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.iv_shuaxuan_icon)
        ImageView ivShuaxuanIcon;
        @BindView(R.id.list1)
        MaxListView list;

        /**
         * ButterKnife fills the four fields here through the matching ViewHolder_ViewBinding
         * class.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
