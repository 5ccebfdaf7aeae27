/*
 * Turns a list of MsgAloneBean into the rows of a one-to-one chat preview, using me and other only
 * to choose the avatar for each side. Each getView call inflates a fresh row from the layout
 * shared with group chat and then hides the parts it does not need. Time and system-tip rows show
 * only the centred tip. Every other row picks the right bubble when num is 1 and the left bubble
 * otherwise, then fills in the text, the optional orange colouring and the avatar.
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
import com.dalbelix.wechat_creater.bean.MsgAloneBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.util.List;

/**
 * 单聊预览的消息行（item_chat_msg_group_view）。[时间]、[系统提示] 居中；num 1 是我（右边），
 * 其余是对方（左边，不显示名字）。红包、转账是橙色气泡。
 */
public class ChatMsgAloneViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<MsgAloneBean> datas;
    private final ShopUserBean me, other;

    public ChatMsgAloneViewAdapter(Context context, List<MsgAloneBean> datas, ShopUserBean me, ShopUserBean other) {
        this.context = context;
        this.datas = datas;
        this.me = me;
        this.other = other;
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
        // convertView is ignored and a new row is inflated on every call, so visibility and colour
        // changes made for one message can never carry over into another row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_msg_group_view, null);
        MsgAloneBean msg = datas.get(position);
        String mold = msg.getMold();
        TextView tip = view.findViewById(R.id.tv_chatgroup_tip);
        // The shared layout has a sender name above the left bubble, but a one-to-one chat never
        // shows it, so it is hidden for every row type.
        view.findViewById(R.id.tv_chatgroup_left_name).setVisibility(View.GONE);
        // Only num 1 counts as my message; any other value, including 0, is drawn as the other
        // person's.
        boolean mine = msg.getNum() == 1;
        if ("[时间]".equals(mold) || "[系统提示]".equals(mold)) {
            tip.setText(msg.getText());
            view.findViewById(R.id.ll_chatgroup_left).setVisibility(View.GONE);
            view.findViewById(R.id.ll_chatgroup_right).setVisibility(View.GONE);
            return view;
        }
        tip.setVisibility(View.GONE);
        // Hiding the opposite side leaves just one bubble: for num 1 the left block is gone and
        // the text and icon below are taken from the right-hand ids.
        view.findViewById(mine ? R.id.ll_chatgroup_left : R.id.ll_chatgroup_right).setVisibility(View.GONE);
        TextView text = view.findViewById(mine ? R.id.tv_chatgroup_right_text : R.id.tv_chatgroup_left_text);
        ImageView icon = view.findViewById(mine ? R.id.iv_chatgroup_right_icon : R.id.iv_chatgroup_left_icon);
        // Any type other than plain text is shown as its label followed by the text, so mold
        // "[转账]" with text "100" reads "[转账]100".
        text.setText("[文本]".equals(mold) ? msg.getText() : mold + msg.getText());
        if ("[红包]".equals(mold) || "[转账]".equals(mold)) {
            // Red-packet and transfer bubbles replace the text view's background with opaque
            // orange and use white text; other types keep the layout's look.
            text.setBackgroundColor(0xFFFA9D3B);
            text.setTextColor(0xFFFFFFFF);
        }
        // The same mine flag that picked the side also picks whose image becomes the avatar.
        UserDataUtils.setImgUrl(context, icon, (mine ? me : other).getImage());
        return view;
    }
}
