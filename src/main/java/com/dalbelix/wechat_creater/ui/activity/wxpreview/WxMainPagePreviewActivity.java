/*
 * Previews the chat-list main page. initData copies the stored MsgWxMainModel entries, reverses
 * the copy so the last stored entry is shown first, and hands it to the list adapter. initMsgNum
 * then derives the title count and badge from all entries. The VIP banner is hidden for members
 * once, in initView, after ButterKnife binds the fields.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.WxMainPagePreviewAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.MsgWxMainBean;
import com.dalbelix.wechat_creater.model.MsgWxMainModel;
import com.dalbelix.wechat_creater.ui.activity.other.VipActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WxMainPagePreviewActivity extends BaseActivity {
  private WxMainPagePreviewAdapter adapter;
  private MsgWxMainModel mainModel;
  @BindView(R.id.tv_title_text)
  TextView tvTitleText;
  @BindView(R.id.tv_msgnum)
  TextView tvMsgnum;
  @BindView(R.id.tv_msgnum2)
  TextView tvMsgnum2;
  @BindView(R.id.lv_datas)
  ListView lvDatas;
  @BindView(R.id.rl_sy) RelativeLayout mSyLayout;
  @BindView(R.id.tv_goto_vip) TextView mGoToVipText;
  @Override
  protected void initView() {
    ButterKnife.bind(this);
    initStatuBar(R.color.we_title,true);

    mSyLayout.setVisibility( DataSaveUtils.getInstance().isVip() ? View.GONE : View.VISIBLE);

    mGoToVipText.setOnClickListener(v -> {
      startActivity(new Intent(this,VipActivity.class));
    });

  }

  @Override
  protected void initData() {
    checkVipNeed();
    mainModel = MsgWxMainModel.getInstance(mContext);
    List<MsgWxMainBean> arr = mainModel.getDatas();
    // Reversing a copy leaves the order of the model's own list unchanged.
    List<MsgWxMainBean> datas = new ArrayList<>();
    datas.addAll(arr);
    Collections.reverse(datas);
    adapter = new WxMainPagePreviewAdapter(mContext, datas);
    lvDatas.setAdapter(adapter);
    initMsgNum();

  }

  /**
   * Sums getMsg_num over all entries: counts 3, 5 and 0 give 8, shown as 微信(8) with 8 in the
   * badge.
   */
  private void initMsgNum() {
    int num = 0;
    for (MsgWxMainBean msg : mainModel.getDatas()) {
      num = num + msg.getMsg_num();
    }
    // Zero drops the count from the title; INVISIBLE keeps the badge's space in the layout, while
    // tvMsgnum2 is removed from it.
    if (num == 0) {
      tvTitleText.setText("微信");
      tvMsgnum.setVisibility(View.INVISIBLE);
      tvMsgnum2.setVisibility(View.GONE);
    } else if ( num >= 100 || num < 0 ) {
      tvTitleText.setText("微信"+"("+num+")");
      tvMsgnum2.setVisibility(View.VISIBLE);
      tvMsgnum.setVisibility(View.GONE);
    } else {
      tvTitleText.setText("微信"+"("+num+")");
      tvMsgnum.setText(String.valueOf(num));
      tvMsgnum2.setVisibility(View.GONE);
    }


  }

  @Override
  protected int getLayoutID() {
    return R.layout.activity_wx_main_page_preview;
  }
}
