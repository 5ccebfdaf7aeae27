/*
 * Binds TransactionRecordBean rows showing an icon, title, note, time and signed amount. Rows are
 * reused, but child views are looked up on each bind. The isget flag chooses both the sign and the
 * colour of the amount.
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
import com.dalbelix.wechat_creater.bean.TransactionRecordBean;
import com.dalbelix.wechat_creater.util.MoneyUtil;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.util.List;

/**
 * 交易记录行：图标、标题、备注、时间和金额（收入 "+" 橙色，支出 "-" 黑色）。
 */
public class WxTransactionRecordAdapter extends BaseAdapter {
    private final Context context;
    private final List<TransactionRecordBean> datas;

    public WxTransactionRecordAdapter(Context context, List<TransactionRecordBean> datas) {
        this.context = context;
        this.datas = datas;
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
        if (convertView == null) {
            // The row is inflated against parent without being attached to it, so the layout
            // parameters in the XML are applied and the list still adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wx_transaction_record, parent, false);
        }
        TransactionRecordBean bean = datas.get(position);
        // The icon string is passed to UserDataUtils.setImgUrl together with the row's ImageView.
        UserDataUtils.setImgUrl(context, convertView.findViewById(R.id.iv_record_icon), bean.getIcon());
        ((TextView) convertView.findViewById(R.id.tv_record_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_record_other)).setText(bean.getOther());
        ((TextView) convertView.findViewById(R.id.tv_record_time)).setText(bean.getTime());
        TextView charge = convertView.findViewById(R.id.tv_record_charge);
        // When isget is true a formatted "8.00" shows as "+8.00", and when it is false as "-8.00";
        // MoneyUtil.getCharge formats only the amount.
        charge.setText((bean.getIsget() ? "+" : "-") + MoneyUtil.getCharge(bean.getCharge()));
        // The colour is set on every bind, so a reused row never keeps the colour of a row of the
        // opposite kind.
        charge.setTextColor(Color.parseColor(bean.getIsget() ? "#FA9D3B" : "#181818"));
        return convertView;
    }
}
