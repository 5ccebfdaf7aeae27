/*
 * Lists BankCardBean entries in item_bank_card_layout, recycling row views through a ViewHolder
 * tag. Each row shows a bank icon looked up from the card name, a label built from a name prefix
 * and the last four digits, and the card's tip text. The prefix depends on mChatType, which stays
 * -1 until setChatType changes it.
 */
package com.dalbelix.wechat_creater.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.bean.BankCardBean;
import com.dalbelix.wechat_creater.util.MyUtils;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {
    private List<BankCardBean> aloneItems;
    private LayoutInflater inflater;
    private Context context;

    public void setChatType(int mChatType) {
        this.mChatType = mChatType;
    }

    private int mChatType = -1;

    public BankCardAdapter(Context context, List<BankCardBean> aloneItems) {
        this.context = context;
        this.aloneItems = aloneItems;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the backing list without refreshing; the new rows appear once the adapter is
     * notified.
     */
    public void setAloneItems(List<BankCardBean> aloneItems) {
        this.aloneItems = aloneItems;
    }

    @Override
    public int getCount() {
        return aloneItems.size();
    }

    @Override
    public Object getItem(int position) {
        return aloneItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the bean's own id rather than the position, so the id belongs to the card and
        // not to its row.
        return aloneItems.get(position).get_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BankCardBean aloneBean = aloneItems.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_bank_card_layout, null);
            holder.text = convertView.findViewById(R.id.tv_item_wxmian_text1);
            holder.text2 = convertView.findViewById(R.id.tv_item_wxmain_text2);
            holder.image = convertView.findViewById(R.id.iv_inc_qqredbag_usericon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            // A failed icon lookup is only printed; binding goes on, and the texts below are still
            // set.
            holder.image.setImageResource(MyUtils.getBankImgRes(aloneBean.getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String namePrefix = UserDataUtils.getBankWidthChinaPrefix(mChatType, aloneBean.getName());
        String last4 = aloneBean.getLast4();

        // For a prefix "X" and a last4 of "1234", this produces "X (1234)".
        holder.text.setText(namePrefix + " (" + last4 + ")");
        holder.text2.setText(aloneBean.getTip());


        return convertView;
    }

    class ViewHolder {
        TextView text;
        TextView text2;
        ImageView image;
    }
}
