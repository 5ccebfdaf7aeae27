/*
 * Everything shown is read in onResume rather than initData. That covers both persons, the title
 * size from the font settings, the two indicator icons, the background and all messages. Changes
 * made on the font screen, which iv_clear opens, therefore appear on return.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.ChatMsgAloneViewAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.MsgAloneBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.bean.WxFontBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxAloneSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxFontSetActivity;
import com.dalbelix.wechat_creater.ui.dialog.HongBaoDialog;
import com.dalbelix.wechat_creater.ui.interfaces.OnRedBagClickListener;
import com.dalbelix.wechat_creater.util.SPUtil;
import com.dalbelix.wechat_creater.util.WxFontUtils;

import java.util.List;

/**
 * 小微单聊 preview: the chat that WxAloneSetActivity keeps, drawn with the group chat's layout. A tap
 * on a red packet opens it.
 */
public class WxAloneChatActivity extends BaseActivity implements OnRedBagClickListener {
    /**
     * Replaced on each resume; the click listener reads it, so tap positions match the current
     * adapter.
     */
    private List<MsgAloneBean> datas;
    private ShopUserBean me, other;
    private TextView tv_name;
    private ListView lv_msg;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_alone_chat;
    }

    @Override
    protected void initView() {
        tv_name = findViewById(R.id.tv_yulan_name);
        tv_name.setTypeface(Typeface.createFromAsset(getAssets(), "WeChatSansStd_Medium.ttf"));
        lv_msg = findViewById(R.id.listview);
        findViewById(R.id.iv_dis).setOnClickListener(v -> finish());
        findViewById(R.id.iv_clear).setOnClickListener(v -> startActivity(new Intent(mActivity, WxFontSetActivity.class)));
        // Only rows whose mold is exactly [红包] react to a tap.
        lv_msg.setOnItemClickListener((parent, view, position, id) -> {
            if ("[红包]".equals(datas.get(position).getMold())) {
                OnRedBagClick(datas.get(position));
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        JumpVip();
        // Reloaded on every resume, so person edits made elsewhere show on return.
        other = WxAloneSetActivity.person(mContext, WxAloneSetActivity.OTHER_ID, 0);
        me = WxAloneSetActivity.person(mContext, WxAloneSetActivity.MY_ID, 1);
        tv_name.setText(other.getName());
        WxFontBean font = WxFontUtils.getWxFont(mContext);
        // Falls back to WxFontUtils.font2 when no font is saved.
        tv_name.setTextSize((font == null ? WxFontUtils.font2() : font).getTitleSize());
        // Both icons stay hidden unless their flags are saved as true.
        findViewById(R.id.iv_miandarao).setVisibility((Boolean) SPUtil.get(mContext, WxAloneSetActivity.NO_TIP, false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_tingtong).setVisibility((Boolean) SPUtil.get(mContext, WxAloneSetActivity.USE_SOUND, false) ? View.VISIBLE : View.GONE);
        String bg = (String) SPUtil.get(mContext, WxAloneSetActivity.BACKGROUND, "");
        // An empty path keeps whatever background is already showing.
        if (!bg.isEmpty()) {
            Glide.with(this).load(bg).into((ImageView) findViewById(R.id.iv_bg));
        }
        datas = SQLdaoManager.queryAllMsgAloneBean();
        lv_msg.setAdapter(new ChatMsgAloneViewAdapter(mContext, datas, me, other));
        lv_msg.setSelection(datas.size() - 1);
    }

    @Override
    public void OnRedBagClick(MsgAloneBean redBag) {
        HongBaoDialog dialog = new HongBaoDialog(mContext);
        dialog.show();
        // num 1 marks a packet sent by the user and any other value one sent by the other party.
        // For example, num 2 shows the other person's name.
        dialog.setTipText((redBag.getNum() == 1 ? me : other).getName() + "发出的红包");
        dialog.setContentText(redBag.getText());
    }
}
