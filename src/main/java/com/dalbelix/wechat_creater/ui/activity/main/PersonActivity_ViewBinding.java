/*
 * Attaches PersonActivity's thirteen view fields to views found by id, and detaches them again.
 * The one-argument constructor searches the activity window's decor view; the two-argument one
 * searches any given root and fills each field with Utils.findRequiredViewAsType, which fails when
 * the id is missing or the view has another type. unbind sets the same fields to null and may run
 * only once.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private PersonActivity target;

  public PersonActivity_ViewBinding(PersonActivity target) {
    // Uses the whole window's decor view as the search root, so it must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonActivity_ViewBinding(PersonActivity target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when the view cannot be found or
    // cast.
    target.tvVipState = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'tvVipState'", TextView.class);
    target.clVipState = Utils.findRequiredViewAsType(source, R.id.cl_vip_state, "field 'clVipState'", ConstraintLayout.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    target.clVipTime = Utils.findRequiredViewAsType(source, R.id.cl_vip_time, "field 'clVipTime'", ConstraintLayout.class);
    target.tvUserDoc = Utils.findRequiredViewAsType(source, R.id.tv_user_doc, "field 'tvUserDoc'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.tvCheckNew = Utils.findRequiredViewAsType(source, R.id.tv_check_new, "field 'tvCheckNew'", TextView.class);
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHintText'", TextView.class);
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'mLoginLayout'", LinearLayout.class);
    target.mExitText = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'mExitText'", TextView.class);
    target.mUserNameText = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameText'", TextView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.mTvMyAccount = Utils.findRequiredViewAsType(source, R.id.tv_my_account, "field 'mTvMyAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonActivity target = this.target;
    // A second unbind call throws instead of setting the fields to null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipState = null;
    target.clVipState = null;
    target.tvVipTime = null;
    target.clVipTime = null;
    target.tvUserDoc = null;
    target.tvAbout = null;
    target.tvCheckNew = null;
    target.mHintText = null;
    target.mLoginLayout = null;
    target.mExitText = null;
    target.mUserNameText = null;
    target.mTvShare = null;
    target.mTvMyAccount = null;
  }
}
