/*
 * Shows a read-only preview of a group chat. initView looks up views and wires clicks. initData
 * fills the title, status icons, message list, background and title font from shared preferences,
 * the SQL-stored group messages and GroupInfoModel. onResume calls initData again on every return,
 * so changes made in screens opened from here, such as font settings, show up; it also hides the
 * VIP banner for members and scrolls to the last message. The font hint stays visible until its OK
 * button is tapped, which stores that choice.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.ChatMsgGroupViewAdapter;
import com.dalbelix.wechat_creater.base.Base2Activity;
import com.dalbelix.wechat_creater.bean.MsgGroupBean;
import com.dalbelix.wechat_creater.bean.WxFontBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.model.GroupInfoModel;
import com.dalbelix.wechat_creater.ui.activity.other.VipActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxFontSetActivity;
import com.dalbelix.wechat_creater.util.SPUtil;
import com.dalbelix.wechat_creater.util.WxFontUtils;

import java.util.List;

public class WxGroupChatActivity extends Base2Activity {
  private ListView lv_msg;
  private ChatMsgGroupViewAdapter adapter;
  private List<MsgGroupBean> datas;
  private TextView tv_name;
  private ImageView iv_dis, iv_miandarao, iv_tingtong;
  private ImageView iv_clear;

  @BindView(R.id.rl_sy) RelativeLayout mSyLayout;
  @BindView(R.id.tv_goto_vip) TextView mGoToVipText;
  @BindView(R.id.rl_font_hint) RelativeLayout mFontHintLayout;
  @BindView(R.id.tv_ok) TextView mSetFontText;

  @Override
  protected void initView() {
    iv_dis = findViewById(R.id.iv_dis);
    iv_miandarao = findViewById(R.id.iv_miandarao);
    iv_tingtong = findViewById(R.id.iv_tingtong);
    tv_name = findViewById(R.id.tv_yulan_name);
    lv_msg = findViewById(R.id.listview);

    iv_dis.setOnClickListener(view -> {
      finish();
    });
    iv_clear = findViewById(R.id.iv_clear);
    mGoToVipText.setOnClickListener(v -> startActivity(new Intent(mActivity,VipActivity.class)));
    iv_clear.setOnClickListener(v -> startActivity(new Intent(mActivity,WxFontSetActivity.class)));

    // 设置微信字体样式
    tv_name.setTypeface(Typeface.createFromAsset(getAssets(), "WeChatSansStd_Medium.ttf"));

    // Writes false under font_hint_click, so the check below hides the hint on later launches; its
    // default of true shows it the first time.
    mSetFontText.setOnClickListener( v -> {
      mFontHintLayout.setVisibility(View.GONE);
      SpUtils.getInstance().putBoolean("font_hint_click", false);
    });

    // rl_font_hint
    mFontHintLayout.setOnClickListener( v -> {});
    if(SpUtils.getInstance().getBoolean("font_hint_click",true)){
      mFontHintLayout.setVisibility(View.VISIBLE);
    }else{
      mFontHintLayout.setVisibility(View.GONE);
    }

  }

  @Override
  protected void initData() {

    checkVipNeed();

    String groupName = (String) SPUtil.get(mContext, "group_chat_name","群聊");
    int num = (int) SPUtil.get(mContext, "group_chat_num",3);
    // With no saved values the title reads 群聊(3).
    tv_name.setText(groupName+"("+num+")");

    if ((Boolean) SPUtil.get(mContext, "group_chat_no_tip",false)) {
      iv_miandarao.setVisibility(View.VISIBLE);
    }else{
      iv_miandarao.setVisibility(View.GONE);
    }
    if ((Boolean) SPUtil.get(mContext, "group_chat_use_sound",false)) {
      iv_tingtong.setVisibility(View.VISIBLE);
    }else{
      iv_tingtong.setVisibility(View.GONE);
    }

    datas = SQLdaoManager.queryAllMsgGroupBean();
    // The adapter also receives the first entry of GroupInfoModel's shop user list, so that list
    // must hold at least one user before this screen opens.
    adapter = new ChatMsgGroupViewAdapter(mContext, datas, GroupInfoModel.getInstance(mContext).getShopUserList().get(0));
    lv_msg.setAdapter(adapter);

    String bgPath = GroupInfoModel.getInstance(mContext).getGroupInfo().getChat_background_path();
    // Without a saved background path, iv_bg keeps whatever the layout gives it.
    if (Utils.isNotEmpty(bgPath)){
      ImageView iv_bg = findViewById(R.id.iv_bg);
      Glide.with(this)
          .load(bgPath)
          .into(iv_bg);
    }

    WxFontBean wxFontBean = WxFontUtils.getWxFont(this);
    // No saved font falls back to WxFontUtils.font2(), so the title size is set in every case.
    if ( wxFontBean == null ) {
      wxFontBean = WxFontUtils.font2();
    }

    tv_name.setTextSize(wxFontBean.getTitleSize());
  }

  @Override
  protected void savaData() {

  }

  @Override
  protected int getLayoutID() {
    return R.layout.activity_wx_alone_chat;
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  protected void onResume() {
    super.onResume();
    // 会员隐藏该布局
    mSyLayout.setVisibility( DataSaveUtils.getInstance().isVip() ? View.GONE : View.VISIBLE);

    initStatuBar(R.color.we_7_0_bg,true);
    initData();
    // Scrolls to the last message once the new adapter is set, since setting one resets the position.
    lv_msg.setSelection(datas.size()-1);
  }
}
