/*
 * Binds four views of WxGroupChatActivity, the VIP banner with its link and the font hint with its
 * OK button, from the decor view or a given root. Other views of that activity are found with
 * findViewById instead. A missing id or a view of another class throws IllegalStateException
 * during lookup.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class WxGroupChatActivity_ViewBinding implements Unbinder {
  private WxGroupChatActivity target;

  public WxGroupChatActivity_ViewBinding(WxGroupChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WxGroupChatActivity_ViewBinding(WxGroupChatActivity target, View source) {
    this.target = target;

    target.mSyLayout = Utils.findRequiredViewAsType(source, R.id.rl_sy, "field 'mSyLayout'", RelativeLayout.class);
    target.mGoToVipText = Utils.findRequiredViewAsType(source, R.id.tv_goto_vip, "field 'mGoToVipText'", TextView.class);

    target.mFontHintLayout = Utils.findRequiredViewAsType(source,R.id.rl_font_hint,"field 'mFontHintLayout'",RelativeLayout.class);
    target.mSetFontText = Utils.findRequiredViewAsType(source,R.id.tv_ok,"field 'mSetFontText'",TextView.class);
  }

  @Override
  public void unbind() {
    WxGroupChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws at the check above.
    this.target = null;

    target.mSyLayout = null;
    target.mGoToVipText = null;

    target.mFontHintLayout = null;
    target.mSetFontText = null;
  }
}
