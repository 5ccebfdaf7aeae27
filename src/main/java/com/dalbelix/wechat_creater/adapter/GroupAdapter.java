/*
 * Lists the entries of a message group, each row showing an avatar, a text line and an optional
 * delete button. The avatar comes from the shop user looked up in the database by the entry's uid.
 * When no user is found, the mold string picks one of three fixed icons. The delete button is
 * shown only once setItemDeleteListener has supplied a listener. remove, insert and the delete
 * button all change the shared aloneItems list in place and then redraw.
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
import com.dalbelix.wechat_creater.bean.MsgGroupBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.util.List;

public class GroupAdapter extends BaseAdapter {

    private Context context;
    private List<MsgGroupBean> aloneItems;
    private LayoutInflater inflater;
    /**
     * While null, every bound row hides its delete button.
     */
    private ItemDeleteListener itemDeleteListener;

    public void setAloneItems(List<MsgGroupBean> aloneItems) {
        // Replaces the list without redrawing.
        this.aloneItems = aloneItems;
    }

    public GroupAdapter(Context context,List<MsgGroupBean> aloneItems){
        this.context=context;
        this.aloneItems=aloneItems;
        inflater= LayoutInflater.from(context);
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
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        MsgGroupBean aloneItem = aloneItems.get(pos);
        ViewHolder holder;
        // A new row is inflated and its three views cached in the tag; a recycled row takes them
        // back from the tag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_msg_adapter_layout, null);
            holder.text = convertView
                    .findViewById(R.id.tv_item_text);
            holder.image = convertView
                    .findViewById(R.id.iv_item_wxmin_icon);
            holder.delete = convertView
                    .findViewById(R.id.iv_item_wxmain_delete);

            convertView.setTag(holder);
        }else{
            // 取出缓存中的值
            holder = (ViewHolder) convertView.getTag();
        }

        //通过用户id查询信息

        ShopUserBean user = SQLdaoManager.queryShopUserById(aloneItem.getUid());
        // A database lookup runs on every bind. A found user's image is shown through
        // UserDataUtils.setImgUrl; otherwise the mold alone chooses the timex, promptx or
        // ic_launcher icon.
        if(user!=null){
            UserDataUtils.setImgUrl(context,holder.image,user.getImage());
        }else{
            if(aloneItem.getMold().equals("[时间]")){
                Glide.with(context)
                        .load(R.mipmap.timex)
                        .into(holder.image);
            }else if(aloneItem.getMold().equals("[系统提示]")){
                Glide.with(context)
                        .load(R.mipmap.promptx)
                        .into(holder.image);
            }else{
                Glide.with(context)
                        .load(R.mipmap.ic_launcher)
                        .into(holder.image);
            }

        }

        String mold = aloneItem.getMold();
        // For these four molds the entry's text is appended after the mold tag. Any other mold
        // shows only the tag.
        if(mold.equals("[时间]")||mold.equals("[视频聊天]")||mold.equals("[文本]")||mold.equals("[系统提示]")){
            holder.text.setText(aloneItem.getMold()+aloneItem.getText());
        }else{
            holder.text.setText(aloneItem.getMold());
        }


        // Checked on every bind, so a listener set later affects only the rows drawn after that.
        if(itemDeleteListener!=null){
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(v -> {
                // The entry is removed from the list before the listener is called, so the
                // listener already sees the shorter list. pos and the id are the values captured
                // when this row was bound.
                aloneItems.remove(pos);
                itemDeleteListener.DeleteOnClick(pos,aloneItem.get_id());
                //更新列表
                notifyDataSetChanged();
            });
        }else{
            holder.delete.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setItemDeleteListener(ItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

    class ViewHolder{

        TextView text;
        ImageView image;
        TextView delete;
    }

    /**
     * Changes the list given to the constructor or to setAloneItems, so the caller's list shrinks
     * too.
     */
    public void remove(int pos){
        aloneItems.remove(pos);
        notifyDataSetChanged();
    }
    public void insert(MsgGroupBean msgGroupBean,int pos){
        // pos may equal the list size to append at the end; a larger value throws.
        aloneItems.add(pos,msgGroupBean);
        notifyDataSetChanged();
    }

    public interface ItemDeleteListener{
        /**
         * Gets the removed entry's former position and its _id.
         */
        void DeleteOnClick(int pos,Long id);
    }

}
