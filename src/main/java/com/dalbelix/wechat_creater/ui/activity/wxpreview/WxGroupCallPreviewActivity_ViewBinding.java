/*
 * Binds the views of the group-call preview screen to fields of WxGroupCallPreviewActivity, and
 * later clears them. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any root it is given. Each lookup goes through ButterKnife's Utils,
 * which throws IllegalStateException naming the field when an id is missing from that tree or the
 * view has another class. unbind may run at most once per binding; after it, the activity's view
 * fields are null.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class WxGroupCallPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; nulled by unbind, which is how a repeated unbind is
   * detected.
   */
  private WxGroupCallPreviewActivity target;

  /**
   * Uses the whole window as the search root, so every id below must already be in the activity's
   * content view, normally after setContentView.
   */
  public WxGroupCallPreviewActivity_ViewBinding(WxGroupCallPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WxGroupCallPreviewActivity_ViewBinding(WxGroupCallPreviewActivity target, View source) {
    this.target = target;

    // Slots 0 to 3 each get the same four views: a plain View, two ImageViews and a
    // RelativeLayout; the digit in the id picks the slot. The viewGroupcall fields use
    // findRequiredView, which does no cast, so they stay typed as View.
    target.viewGroupcall0 = Utils.findRequiredView(source, R.id.view_groupcall_0, "field 'viewGroupcall0'");
    target.ivGroupcallDian0 = Utils.findRequiredViewAsType(source, R.id.iv_groupcall_dian_0, "field 'ivGroupcallDian0'", ImageView.class);
    target.ivGroupcallBottom0 = Utils.findRequiredViewAsType(source, R.id.iv_groupcall_bottom_0, "field 'ivGroupcallBottom0'", ImageView.class);
    target.rlGroupcall0 = Utils.findRequiredViewAsType(source, R.id.rl_groupcall_0, "field 'rlGroupcall0'", RelativeLayout.class);
    target.viewGroupcall1 = Utils.findRequiredView(source, R.id.view_groupcall_1, "field 'viewGroupcall1'");
    target.ivGroupcallDian1 = Utils.findRequiredViewAsType(source, R.id.iv_groupcall_dian_1, "field 'ivGroupcallDian1'", ImageView.class);
    target.ivGroupcallBottom1 = Utils.findRequiredViewAsType(source, R.id.iv_groupcall_bottom_1, "field 'ivGroupcallBottom1'", ImageView.class);
    target.rlGroupcall1 = Utils.findRequiredViewAsType(source, R.id.rl_groupcall_1, "field 'rlGroupcall1'", RelativeLayout.class);
    target.viewGroupcall2 = Utils.findRequiredView(source, R.id.view_groupcall_2, "field 'viewGroupcall2'");
    target.ivGroupcallDian2 = Utils.findRequiredViewAsType(source, R.id.iv_groupcall_dian_2, "field 'ivGroupcallDian2'", ImageView.class);
    target.ivGroupcallBottom2 = Utils.findRequiredViewAsType(source, R.id.iv_groupcall_bottom_2, "field 'ivGroupcallBottom2'", ImageView.class);
    target.rlGroupcall2 = Utils.findRequiredViewAsType(source, R.id.rl_groupcall_2, "field 'rlGroupcall2'", RelativeLayout.class);
    target.viewGroupcall3 = Utils.findRequiredView(source, R.id.view_groupcall_3, "field 'viewGroupcall3'");
    target.ivGroupcallDian3 = Utils.findRequiredViewAsType(source, R.id.iv_groupcall_dian_3, "field 'ivGroupcallDian3'", ImageView.class);
    target.ivGroupcallBottom3 = Utils.findRequiredViewAsType(source, R.id.iv_groupcall_bottom_3, "field 'ivGroupcallBottom3'", ImageView.class);
    target.rlGroupcall3 = Utils.findRequiredViewAsType(source, R.id.rl_groupcall_3, "field 'rlGroupcall3'", RelativeLayout.class);
    target.llUsersBottom = Utils.findRequiredViewAsType(source, R.id.ll_users_bottom, "field 'llUsersBottom'", LinearLayout.class);
    target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tv_call_time, "field 'tvCallTime'", TextView.class);
    target.ivUsericon0 = Utils.findRequiredViewAsType(source, R.id.iv_usericon_0, "field 'ivUsericon0'", ImageView.class);
    target.ivUsericon1 = Utils.findRequiredViewAsType(source, R.id.iv_usericon_1, "field 'ivUsericon1'", ImageView.class);
    target.ivUsericon2 = Utils.findRequiredViewAsType(source, R.id.iv_usericon_2, "field 'ivUsericon2'", ImageView.class);
    target.ivUsericon3 = Utils.findRequiredViewAsType(source, R.id.iv_usericon_3, "field 'ivUsericon3'", ImageView.class);
    // These names come from the field, not the id: linearLayout is bound to linearLayout15 and
    // iv_back to imageView18, so renaming either id in the layout must be matched here.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout15, "field 'linearLayout'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.imageView18, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    WxGroupCallPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws at the check above instead of touching
    // the activity again.
    this.target = null;

    // Dropping every view reference lets the view tree be collected; code that reads these fields
    // afterwards gets null.
    target.viewGroupcall0 = null;
    target.ivGroupcallDian0 = null;
    target.ivGroupcallBottom0 = null;
    target.rlGroupcall0 = null;
    target.viewGroupcall1 = null;
    target.ivGroupcallDian1 = null;
    target.ivGroupcallBottom1 = null;
    target.rlGroupcall1 = null;
    target.viewGroupcall2 = null;
    target.ivGroupcallDian2 = null;
    target.ivGroupcallBottom2 = null;
    target.rlGroupcall2 = null;
    target.viewGroupcall3 = null;
    target.ivGroupcallDian3 = null;
    target.ivGroupcallBottom3 = null;
    target.rlGroupcall3 = null;
    target.llUsersBottom = null;
    target.tvCallTime = null;
    target.ivUsericon0 = null;
    target.ivUsericon1 = null;
    target.ivUsericon2 = null;
    target.ivUsericon3 = null;
    target.linearLayout = null;
    target.iv_back = null;
  }
}
