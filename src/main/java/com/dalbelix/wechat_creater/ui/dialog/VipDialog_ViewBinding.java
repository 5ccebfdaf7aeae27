/*
 * Binds seven views of a VipDialog's layout to the dialog's fields, finding each by id under a
 * root view and throwing if a view is missing or has the wrong type. unbind sets those fields back
 * to null so the dialog no longer holds the views. A binding can be cleared only once, because a
 * second unbind call throws.
 */
package com.dalbelix.wechat_creater.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class VipDialog_ViewBinding implements Unbinder {
  private VipDialog target;

  @UiThread
  public VipDialog_ViewBinding(VipDialog target) {
    // The dialog window's decor view is the search root, so the dialog's content must already be
    // set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipDialog_ViewBinding(VipDialog target, View source) {
    this.target = target;

    target.ivVipdialogDis = Utils.findRequiredViewAsType(source, R.id.iv_vipdialog_dis, "field 'ivVipdialogDis'", ImageView.class);
    target.tvVipdialogTip = Utils.findRequiredViewAsType(source, R.id.tv_vipdialog_tip, "field 'tvVipdialogTip'", TextView.class);
    target.rvVipdialogGds = Utils.findRequiredViewAsType(source, R.id.rv_vipdialog_gds, "field 'rvVipdialogGds'", RecyclerView.class);
    target.btPay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'btPay'", Button.class);
    target.btWxPay = Utils.findRequiredViewAsType(source, R.id.bt_pay_wx, "field 'btWxPay'", Button.class);
    target.tvVipdialogBottom = Utils.findRequiredViewAsType(source, R.id.tv_vipdialog_bottom, "field 'tvVipdialogBottom'", TextView.class);
    target.tvVipdialogNumber = Utils.findRequiredViewAsType(source, R.id.tv_vipdialog_number, "field 'tvVipdialogNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipDialog target = this.target;
    // A null target marks a binding that was already cleared, so unbind also acts as its own
    // once-only guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVipdialogDis = null;
    target.tvVipdialogTip = null;
    target.rvVipdialogGds = null;
    target.btPay = null;
    target.btWxPay = null;
    target.tvVipdialogBottom = null;
    target.tvVipdialogNumber = null;
  }
}
