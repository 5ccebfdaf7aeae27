/*
 * Binds WxChangeBean rows inside one group of a change-detail list, recycling rows through a
 * ViewHolder. Each row shows the reason, then the time followed by the balance when there is one,
 * and then the signed amount, whose colour depends on type.
 */
package com.dalbelix.wechat_creater.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.bean.WxChangeBean;
import com.dalbelix.wechat_creater.util.MoneyUtil;

import java.util.List;

/**
 * 零钱明细里一个分组内的明细行：说明、时间和金额。
 * type 为 0 是收入（"+"，橙色），其他是支出（"-"，黑色）。
 */
public class WxChangeListPreviewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<WxChangeBean> datas;

    public WxChangeListPreviewAdapter(Context context, List<WxChangeBean> datas) {
        this.datas = datas;
        inflater = LayoutInflater.from(context);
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wx_change_list_preview, null);
            holder = new ViewHolder();
            holder.reason = convertView.findViewById(R.id.tv_change_preview_reason);
            holder.time = convertView.findViewById(R.id.tv_change_preview_time);
            holder.sum = convertView.findViewById(R.id.tv_change_preview_sum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WxChangeBean bean = datas.get(position);
        holder.reason.setText(bean.getCharge_renson());
        // With a null balance only the time is shown. Otherwise four spaces and "余额 ¥" are
        // appended, so time "10:00" with balance "35.00" reads "10:00    余额 ¥35.00".
        holder.time.setText(bean.getBalance() == null ? bean.getCharge_time() : bean.getCharge_time() + "    余额 ¥" + bean.getBalance());
        // MoneyUtil.getCharge formats only the amount; the sign is added below from type.
        String sum = MoneyUtil.getCharge(bean.getCharge_sum());
        // Only type 0 is income; every other value, including negative ones, is shown as an
        // expense.
        if (bean.getType() == 0) {
            holder.sum.setText("+" + sum);
            // The colour is set in both branches because a recycled row still has the colour of
            // the last item it showed.
            holder.sum.setTextColor(Color.parseColor("#FA9D3B"));
        } else {
            holder.sum.setText("-" + sum);
            holder.sum.setTextColor(Color.parseColor("#181818"));
        }
        return convertView;
    }

    /**
     * Holds the three text views of one row, found once when the row is inflated.
     */
    class ViewHolder {
        TextView reason;
        TextView time;
        TextView sum;
    }
}
