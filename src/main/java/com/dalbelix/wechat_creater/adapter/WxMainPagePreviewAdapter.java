/*
 * Binds MsgWxMainBean items into the rows of a conversation-list preview, recycling rows through a
 * ViewHolder. A row with a uid takes its avatar and title from the attached sender; a row without
 * a sender uses the bean's own icon and name. The last message, the time and an unread badge
 * complete the row.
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
import com.dalbelix.wechat_creater.bean.MsgWxMainBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.util.List;

/**
 * 小微首页会话列表预览：头像、名称、最后一条消息、时间和未读数角标。
 * 有 uid 的是单聊（用联系人的头像和名字），没有 uid 的是群聊（msg_icon、msg_name）。
 */
public class WxMainPagePreviewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MsgWxMainBean> datas;

    public WxMainPagePreviewAdapter(Context context, List<MsgWxMainBean> datas) {
        this.context = context;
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
            convertView = inflater.inflate(R.layout.item_wx_main_page_preview, null);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.iv_wxmain_preview_icon);
            holder.num = convertView.findViewById(R.id.tv_wxmain_preview_num);
            holder.name = convertView.findViewById(R.id.tv_wxmain_preview_name);
            holder.time = convertView.findViewById(R.id.tv_wxmain_preview_time);
            holder.text = convertView.findViewById(R.id.tv_wxmain_preview_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MsgWxMainBean bean = datas.get(position);
        // When uid is null the sender is skipped even if one is attached. When uid is set but no
        // sender is attached, user is null and the row also falls back to msg_icon and msg_name.
        ShopUserBean user = bean.getUid() == null ? null : bean.getMsg_senduer();
        if (user != null) {
            UserDataUtils.setImgUrl(context, holder.icon, user.getImage());
            holder.name.setText(user.getName());
        } else {
            UserDataUtils.setImgUrl(context, holder.icon, bean.getMsg_icon());
            holder.name.setText(bean.getMsg_name());
        }
        holder.text.setText(bean.getMsg_text());
        holder.time.setText(bean.getMsg_sendtime());
        // Only a positive count shows the badge: 3 shows "3", while 0 or a negative count hides
        // it.
        if (bean.getMsg_num() > 0) {
            holder.num.setVisibility(View.VISIBLE);
            // String.valueOf is needed here, because setText with an int would treat the number as
            // a string resource id.
            holder.num.setText(String.valueOf(bean.getMsg_num()));
        } else {
            // The badge is hidden explicitly so that a recycled row does not keep a badge from an
            // earlier item.
            holder.num.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the five child views of one row, found once when the row is inflated.
     */
    class ViewHolder {
        ImageView icon;
        TextView num;
        TextView name;
        TextView time;
        TextView text;
    }
}
