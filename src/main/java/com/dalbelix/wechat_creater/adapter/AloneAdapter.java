/*
 * Backs a list of MsgAloneBean messages. It inflates item_msg_adapter_layout only for rows that
 * have no recycled view and caches the row's views in a ViewHolder tag. Each row shows an avatar
 * chosen by the bean's num, which is replaced by a fixed icon for the "[时间]" and "[系统提示]" entries,
 * and a label built from the mold and the text. The list passed in is the adapter's own working
 * list: the delete button, remove and insert all change it in place and then call
 * notifyDataSetChanged, so callers holding the same list see those edits.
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
import com.dalbelix.wechat_creater.bean.MsgAloneBean;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.util.List;

public class AloneAdapter extends BaseAdapter {
    private List<MsgAloneBean> aloneItems;
    private LayoutInflater inflater;
    private Context context;
    private String image1;
    private String image2;
    private String wximage;
    public void setAloneItems(List<MsgAloneBean> aloneItems) {
        this.aloneItems = aloneItems;
    }
    public void setImage1(String image1) {
        this.image1 = image1;
    }
    public void setImage2(String image2) {
        this.image2 = image2;
    }
    private ItemOnClickListener itemOnClickListener;
    public interface ItemDeleteListener{
        void DeleteOnClick(int position,Long id);
    }
    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public AloneAdapter(Context context, List<MsgAloneBean> aloneItems, String image1,String image2,String wximage){
        this.context = context;
        this.aloneItems = aloneItems;
        this.image1 = image1;
        this.image2 = image2;
        this.wximage = wximage;
        inflater = LayoutInflater.from(context);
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
        // Row ids are just positions, so the id for a given message changes when rows above it are
        // removed or inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MsgAloneBean aloneBean = aloneItems.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_msg_adapter_layout,null);
            holder.text = convertView.findViewById(R.id.tv_item_text);
            holder.image = convertView.findViewById(R.id.iv_item_wxmin_icon);
            holder.delete = convertView.findViewById(R.id.iv_item_wxmain_delete);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // num 1 takes image1 and any other value takes image2; the two checks below may then
        // overwrite this picture with a fixed icon.
        if (aloneBean.getNum() == 1){
            UserDataUtils.setImgUrl(context,holder.image,image1);
        }else {
            UserDataUtils.setImgUrl(context,holder.image,image2);
        }

        if (aloneBean.getMold().equals("[时间]")){
            Glide.with(context).load(R.mipmap.timex).into(holder.image);
        }else if (aloneBean.getMold().equals("[系统提示]")){
            Glide.with(context).load(R.mipmap.promptx).into(holder.image);
        }
        String mold=aloneBean.getMold();
        // Only these four molds add the bean's text after the mold; for any other mold the label
        // is the mold alone.
        if (mold.equals("[时间]")||mold.equals("[视频聊天]")||mold.equals("[文本]")||mold.equals("[系统提示]")){
            holder.text.setText(aloneBean.getMold()+aloneBean.getText());
        }else {
            holder.text.setText(aloneBean.getMold());
        }

        // The click listener is attached only when a delete listener was set before this row was
        // bound.
        if (itemDeleteListener != null){
            holder.delete.setOnClickListener(v ->{
                // position is captured at bind time; this bound check stops a stale click from
                // running after earlier deletes have shrunk the list.
                if (position >= aloneItems.size()) return;
                // The callback runs first, with the id of the bean captured at bind time, and only
                // then is the row removed from the list and the view refreshed.
                itemDeleteListener.DeleteOnClick(position, aloneBean.get_id());
                aloneItems.remove(position);
                notifyDataSetChanged();
            });
        }


        return convertView;
    }

    private interface ItemOnClickListener{
        void ItenOnClick(int position,MsgAloneBean aloneBean);
    }

    public void setItemDeleteListener(ItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

    ItemDeleteListener itemDeleteListener;

    class ViewHolder{
        TextView delete;
        ImageView image;
        TextView text;
    }
    /**
     * Both edits expect an index that is valid for List.remove or List.add at that moment; an
     * out-of-range index throws IndexOutOfBoundsException.
     */
    public void remove(int index) {
        aloneItems.remove(index);

        notifyDataSetChanged();
    }

    public void insert(MsgAloneBean item,int index) {
        aloneItems.add(index,item);
        notifyDataSetChanged();
    }

}
