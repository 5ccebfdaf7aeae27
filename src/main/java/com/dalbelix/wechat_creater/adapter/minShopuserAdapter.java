/*
 * Lists group members by avatar and name, and marks the member whose id matches the given self
 * user with the tip "(我自己)". getView inflates a fresh row on every call and ignores convertView,
 * so the ViewHolder is built anew each time and only stored as a tag. An avatar string that parses
 * as an integer is loaded by Glide as a resource id; any other string is loaded as a path or URL.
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

import java.util.List;

public class minShopuserAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ShopUserBean> datas;
    private Context context;
    /**
     * When null, no row shows the self tip.
     */
    private ShopUserBean MySelf;

    public minShopuserAdapter(Context context, List<ShopUserBean> datas,ShopUserBean mySelf) {
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.MySelf = mySelf;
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
        // Row ids are the members' stored _id values, not their positions.
        return datas.get(position).get_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopUserBean shopUserBean = datas.get(position);

        convertView = inflater.inflate(R.layout.item_group_user_layout, null);
        ViewHolder mViewHolder = new ViewHolder();
        mViewHolder.image = convertView.findViewById(R.id.iv_lv_item_head);
        mViewHolder.tv_name = convertView.findViewById(R.id.tv_lv_item_name);
        mViewHolder.tv_tip = convertView.findViewById(R.id.tv_myself_tip);
        convertView.setTag(mViewHolder);


        // image is either a resource id or a path/url
        Integer image_res = null;
        // A string that cannot be parsed, including null, throws NumberFormatException, which is
        // swallowed so image_res stays null. Example: "123" loads resource 123, while a path
        // string is passed to Glide unchanged.
        try {
            image_res = Integer.parseInt(shopUserBean.getImage());
        } catch (Exception e) {
        }
        if (image_res != null) {
            Glide.with(context).load(image_res).into(mViewHolder.image);
        } else {
            Glide.with(context).load(shopUserBean.getImage()).into(mViewHolder.image);
        }
        mViewHolder.tv_name.setText(shopUserBean.getName());
        // The tip is shown only when a self user exists and its id equals this member's; otherwise
        // it is hidden.
        if (MySelf != null && shopUserBean.get_id() ==MySelf.get_id()){
            mViewHolder.tv_tip.setVisibility(View.VISIBLE);
            mViewHolder.tv_tip.setText("(我自己)");
        }else {
            mViewHolder.tv_tip.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class ViewHolder {
        private ImageView image;
        private TextView tv_name;
        private TextView tv_tip;
    }
}
