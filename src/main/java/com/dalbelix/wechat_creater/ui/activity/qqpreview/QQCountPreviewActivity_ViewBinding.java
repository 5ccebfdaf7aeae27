/*
 * Fills each @BindView field of QQCountPreviewActivity with the view found by id under a root
 * view, cast to the field's type. unbind nulls those fields and drops the target, so the binding
 * can be cleared only once.
 */
package com.dalbelix.wechat_creater.ui.activity.qqpreview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class QQCountPreviewActivity_ViewBinding implements Unbinder {
  private QQCountPreviewActivity target;

  public QQCountPreviewActivity_ViewBinding(QQCountPreviewActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public QQCountPreviewActivity_ViewBinding(QQCountPreviewActivity target, View source) {
    this.target = target;

    target.tvCountcharge = Utils.findRequiredViewAsType(source, R.id.tv_countcharge, "field 'tvCountcharge'", TextView.class);
    target.tvQqcoincharge = Utils.findRequiredViewAsType(source, R.id.tv_qqcoincharge, "field 'tvQqcoincharge'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.vBack = Utils.findRequiredView(source, R.id.v_back, "field 'vBack'");
    target.mSyLayout = Utils.findRequiredViewAsType(source, R.id.rl_sy, "field 'mSyLayout'", RelativeLayout.class);
    target.mGoToVipText = Utils.findRequiredViewAsType(source, R.id.tv_goto_vip, "field 'mGoToVipText'", TextView.class);
  }

  @Override
  public void unbind() {
    QQCountPreviewActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountcharge = null;
    target.tvQqcoincharge = null;
    target.rlBg = null;
    target.vBack = null;
    target.mSyLayout = null;
    target.mGoToVipText = null;
  }
}
