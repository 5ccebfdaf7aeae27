/*
 * Binds MsgGroupBean rows for a group chat preview, reusing recycled rows through a ViewHolder
 * stored in the view's tag. Because rows are recycled, every branch sets the visibility of the
 * tip, the left block and the right block itself. Time and system-tip rows show only the tip. For
 * a bubble, the sender is looked up in the database by uid on each bind; a message whose uid
 * equals me's id goes on the right, and every other message goes on the left with the sender's
 * avatar and name.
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
import com.dalbelix.wechat_creater.bean.MsgGroupBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.util.List;

/**
 * 群聊预览的消息行。[时间]、[系统提示] 居中显示；其余是气泡：
 * 自己（me）发的在右边，别人发的在左边并显示名字。
 */
public class ChatMsgGroupViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MsgGroupBean> datas;
    /**
     * May be null; then no message matches it and every bubble is drawn on the left.
     */
    private ShopUserBean me;

    public ChatMsgGroupViewAdapter(Context context, List<MsgGroupBean> datas, ShopUserBean me) {
        this.context = context;
        this.datas = datas;
        this.me = me;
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
        // Child views are looked up only once per inflated row and kept in the holder, so a
        // recycled row skips the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_msg_group_view, null);
            holder = new ViewHolder();
            holder.tip = convertView.findViewById(R.id.tv_chatgroup_tip);
            holder.left = convertView.findViewById(R.id.ll_chatgroup_left);
            holder.leftIcon = convertView.findViewById(R.id.iv_chatgroup_left_icon);
            holder.leftName = convertView.findViewById(R.id.tv_chatgroup_left_name);
            holder.leftText = convertView.findViewById(R.id.tv_chatgroup_left_text);
            holder.right = convertView.findViewById(R.id.ll_chatgroup_right);
            holder.rightIcon = convertView.findViewById(R.id.iv_chatgroup_right_icon);
            holder.rightText = convertView.findViewById(R.id.tv_chatgroup_right_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MsgGroupBean msg = datas.get(position);
        String mold = msg.getMold();
        if ("[时间]".equals(mold) || "[系统提示]".equals(mold)) {
            // The tip is made visible again explicitly, because a recycled row may have hidden it
            // while it was showing a bubble.
            holder.tip.setVisibility(View.VISIBLE);
            holder.left.setVisibility(View.GONE);
            holder.right.setVisibility(View.GONE);
            holder.tip.setText(msg.getText());
            return convertView;
        }
        // 文本只显示内容；其他类型是类型标签加内容（祝福语、金额、时长）
        String text = "[文本]".equals(mold) ? msg.getText() : mold + msg.getText();
        // From here on the row is a bubble, so the centred tip is hidden whatever the row showed
        // before.
        holder.tip.setVisibility(View.GONE);
        // The sender is read from the database on every bind; the result is only used in the
        // left-hand branch.
        ShopUserBean user = SQLdaoManager.queryShopUserById(msg.getUid());
        // equals compares the boxed Long values. Two separately boxed ids of 200 are equal by
        // value but are not the same object, so == could fail where equals matches.
        if (me != null && me.get_id().equals(msg.getUid())) {
            holder.left.setVisibility(View.GONE);
            holder.right.setVisibility(View.VISIBLE);
            UserDataUtils.setImgUrl(context, holder.rightIcon, me.getImage());
            holder.rightText.setText(text);
        } else {
            holder.right.setVisibility(View.GONE);
            holder.left.setVisibility(View.VISIBLE);
            // If no user is found, the icon and name are cleared so that a recycled row does not
            // keep showing the previous sender.
            if (user != null) {
                UserDataUtils.setImgUrl(context, holder.leftIcon, user.getImage());
                holder.leftName.setText(user.getName());
            } else {
                holder.leftIcon.setImageDrawable(null);
                holder.leftName.setText("");
            }
            holder.leftText.setText(text);
        }
        return convertView;
    }

    /**
     * Holds the eight child views of one row, found once when the row is inflated.
     */
    class ViewHolder {
        TextView tip;
        View left;
        ImageView leftIcon;
        TextView leftName;
        TextView leftText;
        View right;
        ImageView rightIcon;
        TextView rightText;
    }
}
