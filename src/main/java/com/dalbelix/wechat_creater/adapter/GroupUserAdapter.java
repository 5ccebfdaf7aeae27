/*
 * Shows a grid of group members, each cell with a name and avatar, followed by one extra cell that
 * acts as an add button. The count is the list size plus one. Every method that indexes the list,
 * except getItem, checks the position against the list size first, so the last position maps to
 * the add cell rather than to a member.
 */
package com.dalbelix.wechat_creater.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupUserAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, not copied, so changes the caller makes to its list appear on the next
     * redraw.
     */
    private List<ShopUserBean> datas;
    private LayoutInflater inflater;

    /**
     * Only swaps the reference, so the caller must call notifyDataSetChanged. The list must not be
     * null, because getCount reads its size.
     */
    public void setDatas(List<ShopUserBean> datas) {
        this.datas = datas;
    }

    public GroupUserAdapter(Context context, List<ShopUserBean> datas) {
        this.context = context;
        if (datas != null) {
            this.datas = datas;
        } else {
            this.datas = new ArrayList<>();
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One more than the number of members, for the trailing add cell; an empty list still
        // yields one cell.
        return datas.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Members report their own id; the add cell has no bean and reports -1.
        if (position < datas.size()) {
            return datas.get(position).get_id();
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_groupuser_layout, null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.group_g_image);
            holder.textView = convertView.findViewById(R.id.group_g_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position < datas.size()) {
            // The label is made visible again because a recycled view may have been the add cell,
            // where it was hidden.
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(datas.get(position).getName());
            UserDataUtils.setImgUrl(context, holder.image, datas.get(position).getImage());
        } else {
            // the trailing cell is the "add" button
            holder.textView.setVisibility(View.INVISIBLE);
            // The label above is hidden with INVISIBLE, which keeps its space, so this icon sits
            // level with the member avatars.
            Glide.with(context).load(R.mipmap.add).centerCrop().into(holder.image);
        }

        return convertView;
    }

    static class ViewHolder {
        private ImageView image;
        private TextView textView;
    }
}
