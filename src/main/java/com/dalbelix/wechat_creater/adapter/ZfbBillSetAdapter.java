/*
 * Binds a list of bill records to ListView rows, each showing an icon, title, time and a charge
 * whose sign and color depend on the bill type and deal state. The caller supplies the list, and a
 * null list becomes an empty one. setAloneItems can swap the list later. Rows are recycled through
 * a ViewHolder stored as the view's tag. When a delete listener is set, each row shows a delete
 * icon that removes the item, reports its position and id, and refreshes the list; without a
 * listener the icon is hidden.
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
import com.dalbelix.wechat_creater.bean.ZfbBillBean;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.util.ArrayList;
import java.util.List;

public class ZfbBillSetAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    //数据集合
    private List<ZfbBillBean> aloneItems;


    /**
     * Only swaps the reference; rows change the next time the adapter is refreshed or relaid out.
     */
    public void setAloneItems(List<ZfbBillBean> itemBean) {
        this.aloneItems = itemBean;
    }

    public ZfbBillSetAdapter(Context context, List<ZfbBillBean> aloneItems) {
        this.context = context;
        this.aloneItems = aloneItems;
        this.inflater = LayoutInflater.from(context);
        // Replacing null with an empty list makes getCount return 0 instead of throwing.
        if (this.aloneItems == null)
            this.aloneItems = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return aloneItems.size();
    }

    @Override
    public Object getItem(int i) {
        return aloneItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids come from the record's stored _id, not its position, so an id stays with its
        // record after deletions.
        return aloneItems.get(i).get_id();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        final ZfbBillBean zfbBillBean = aloneItems.get(i);
        // A new row is inflated once and its child views are cached in the holder; a recycled row
        // gets them back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_zfbbill_set_layout, null);

            holder.tv_title = view.findViewById(R.id.tv_item_wxmian_text1);
            holder.tv_time = view.findViewById(R.id.tv_item_wxmain_text2);
            holder.tv_charge = view.findViewById(R.id.tv_paycharge);
            holder.delete = view.findViewById(R.id.iv_item_wxmain_delete);
            holder.icon = view.findViewById(R.id.iv_icon);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        UserDataUtils.setImgUrl(context,holder.icon,zfbBillBean.getIcon());
        holder.tv_title.setText(zfbBillBean.getDeal_title());
        holder.tv_time.setText(zfbBillBean.getTime());
        //生成不同交易种类显示颜色

            switch (zfbBillBean.getBill_type()){
                case 0:
                    if (zfbBillBean.getDeal_state().equals("交易关闭")){
                        holder.tv_charge.setTextColor(context.getResources().getColor(R.color.text_set));
                        holder.tv_charge.setText(zfbBillBean.getCharge());
                    }else {
                        holder.tv_charge.setTextColor(context.getResources().getColor(R.color.zfb_add_money_text));
                        holder.tv_charge.setText("+"+ zfbBillBean.getCharge());
                    }
                    break;
                case 1:
                    holder.tv_charge.setTextColor(context.getResources().getColor(R.color.text_set));
                    holder.tv_charge.setText(zfbBillBean.getCharge());
                    break;
                    case 2:
                        if (zfbBillBean.getDeal_state().equals("交易关闭")){
                            holder.tv_charge.setTextColor(context.getResources().getColor(R.color.text_set));
                            holder.tv_charge.setText(zfbBillBean.getCharge());
                        }else {
                            holder.tv_charge.setTextColor(context.getResources().getColor(R.color.text_set));
                            holder.tv_charge.setText("-"+ zfbBillBean.getCharge());
                        }
                    break;
                    case 3:
                        holder.tv_charge.setTextColor(context.getResources().getColor(R.color.text_set));
                        holder.tv_charge.setText("-"+ zfbBillBean.getCharge());
                    break;
                    case 4:
                        holder.tv_charge.setTextColor(context.getResources().getColor(R.color.text_set));
                        holder.tv_charge.setText("-"+ zfbBillBean.getCharge());
                    break;
                case 5:
                    if (zfbBillBean.getDeal_state().equals("交易关闭")){
                        holder.tv_charge.setTextColor(context.getResources().getColor(R.color.text_set));
                        holder.tv_charge.setText(zfbBillBean.getCharge());
                    }else {
                        holder.tv_charge.setTextColor(context.getResources().getColor(R.color.text_set));
                        holder.tv_charge.setText("-"+ zfbBillBean.getCharge());
                    }
                    break;
            }

            // Visibility is reset on every bind so a recycled row matches the current listener
            // state.
            if (itemDeleteListener != null) {
                holder.delete.setVisibility(View.VISIBLE);
                // The click captures this bind's position and bean. The item is removed before the
                // callback, so the listener sees the shortened list. Example: deleting row 2 of 5
                // reports (2, that record's id) and leaves 4 rows after the refresh.
                holder.delete.setOnClickListener(v -> {
                    aloneItems.remove(i);
                    itemDeleteListener.DeleteOnClick(i,zfbBillBean.get_id());
                    notifyDataSetChanged();
                });
            }else {
                holder.delete.setVisibility(View.GONE);
            }

        return view;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_charge;
        ImageView icon;
        ImageView delete;
    }
    /**
     * Null by default, so delete icons stay hidden; a listener set later affects only rows bound
     * after that.
     */
    private ItemDeleteListener itemDeleteListener;

    public void setItemDeleteListener(ItemDeleteListener listener) {
        itemDeleteListener = listener;
    }

    /**
     * Receives the removed row's former position and its record id, after the item has already
     * left the list.
     */
    public interface ItemDeleteListener {
         void  DeleteOnClick(int pos,Long id);
    }
}
