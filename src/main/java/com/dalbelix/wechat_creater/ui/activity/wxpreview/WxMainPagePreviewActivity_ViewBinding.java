/*
 * Binds the six annotated views of WxMainPagePreviewActivity: the title, two badge texts, the chat
 * list and the VIP banner with its link. ButterKnife.bind(this) in that activity's initView
 * selects this class by its name, and the one-argument constructor searches the window's decor
 * view. A missing id or a view of another class throws IllegalStateException naming the field.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class WxMainPagePreviewActivity_ViewBinding implements Unbinder {
  private WxMainPagePreviewActivity target;

  public WxMainPagePreviewActivity_ViewBinding(WxMainPagePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WxMainPagePreviewActivity_ViewBinding(WxMainPagePreviewActivity target, View source) {
    this.target = target;

    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvMsgnum = Utils.findRequiredViewAsType(source, R.id.tv_msgnum, "field 'tvMsgnum'", TextView.class);
    target.tvMsgnum2 = Utils.findRequiredViewAsType(source, R.id.tv_msgnum2, "field 'tvMsgnum2'", TextView.class);
    target.lvDatas = Utils.findRequiredViewAsType(source, R.id.lv_datas, "field 'lvDatas'", ListView.class);
    target.mSyLayout = Utils.findRequiredViewAsType(source, R.id.rl_sy, "field 'mSyLayout'", RelativeLayout.class);
    target.mGoToVipText = Utils.findRequiredViewAsType(source, R.id.tv_goto_vip, "field 'mGoToVipText'", TextView.class);
  }

  @Override
  public void unbind() {
    WxMainPagePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above rather than reset
    // fields of a released activity.
    this.target = null;

    target.tvTitleText = null;
    target.tvMsgnum = null;
    target.tvMsgnum2 = null;
    target.lvDatas = null;
    target.mSyLayout = null;
    target.mGoToVipText = null;
  }
}
