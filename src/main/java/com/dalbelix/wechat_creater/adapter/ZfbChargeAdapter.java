/*
 * Shows balance-change entries, each with a round icon, time, title, signed amount and the balance
 * after it. The amount keeps its first character unchanged and passes the rest through
 * MoneyUtil.fmtMicrometer. Its color depends on whether the amount contains "+". Rows are recycled
 * through a ViewHolder kept in the view's tag, and insert adds an entry at a given index and
 * refreshes the list.
 */
package com.dalbelix.wechat_creater.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.bean.zfbChargeBean;
import com.dalbelix.wechat_creater.util.ImageLoader;
import com.dalbelix.wechat_creater.util.MoneyUtil;

import java.util.List;

public class ZfbChargeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    //数据集合
    private List<zfbChargeBean> aloneItems;

    private String totalPrice;

    public void setAloneItems(List<zfbChargeBean> itemBean) {
        aloneItems = itemBean;
    }

    public ZfbChargeAdapter(Context context, List<zfbChargeBean> aloneItems, String totalPrice) {
        this.context = context;
        this.aloneItems = aloneItems;
        this.totalPrice = totalPrice;
        this.inflater = LayoutInflater.from(context);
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
        // The id is the position, so ids shift whenever insert places an entry before existing
        // ones.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_zfb_charge, null);

            holder.time = view.findViewById(R.id.tv_time);
            holder.title = view.findViewById(R.id.tv_title);
            holder.price = view.findViewById(R.id.tv_price);
            holder.totalprice = view.findViewById(R.id.tv_total_price);
            holder.ivInfoIcon = view.findViewById(R.id.iv_info_icon);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Set on every bind, so both new and recycled rows show the amount in the asset font
        // "WeChatNum.ttf".
        holder.price.setTypeface(Typeface.createFromAsset(context.getAssets(),"WeChatNum.ttf"));

        // Fields are filled only when the position lies inside the list; otherwise the view is
        // returned without binding.
        if (aloneItems.size()>i){
            ImageLoader.getInstance().loadCircleImage(context,holder.ivInfoIcon,aloneItems.get(i).getIcon());
            holder.time.setText(String.valueOf(aloneItems.get(i).getTime()));
            holder.title.setText(String.valueOf(aloneItems.get(i).getTitle()));
            // Example: "+1234.5" shows "+" followed by fmtMicrometer("1234.5"), while a
            // one-character price is shown as that character alone.
            if(String.valueOf(aloneItems.get(i).getPrice()).length()>1){
                holder.price.setText(String.valueOf(aloneItems.get(i).getPrice()).substring(0,1)+ MoneyUtil.fmtMicrometer(String.valueOf(aloneItems.get(i).getPrice()).substring(1)));
            }else {
                holder.price.setText(String.valueOf(aloneItems.get(i).getPrice()).substring(0,1));
            }
            // A "+" anywhere in the price selects the add-money color; every other price uses the
            // default text color.
            if (aloneItems.get(i).getPrice().contains("+")){
                holder.price.setTextColor(context.getResources().getColor(R.color.zfb_add_money_text));
            }else {
                holder.price.setTextColor(context.getResources().getColor(R.color.text_set));
            }
            // Each row's balance comes from its own bean and is shown after the "余额 " prefix.
            holder.totalprice.setText("余额 "+MoneyUtil.fmtMicrometer(String.valueOf(aloneItems.get(i).getTotalPrice())));

        }
        return view;
    }

    /**
     * pos must be from 0 to the list size, or List.add throws IndexOutOfBoundsException before the
     * refresh runs.
     */
    public void insert(zfbChargeBean textInfoItem,int pos){
        aloneItems.add(pos, textInfoItem);
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView time;
        TextView title;
        TextView price;
        TextView totalprice;
        ImageView ivInfoIcon;
    }
}
