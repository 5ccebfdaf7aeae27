/*
 * Connects twelve view fields of QQMakeCashHasgetPreviewActivity to views in a given root and
 * later clears them. Each lookup goes through Utils.findRequiredViewAsType, which fails if the id
 * is missing or the view has another class. unbind may run once: it drops the activity reference
 * first, then nulls every field.
 */
package com.dalbelix.wechat_creater.ui.activity.qqpreview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

/**
 * ButterKnife binding for the withdrawal-completed screen. Views are looked up in the decor view
 * unless a source is given.
 */
public class QQMakeCashHasgetPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks the binding as already cleared.
   */
  private QQMakeCashHasgetPreviewActivity target;

  public QQMakeCashHasgetPreviewActivity_ViewBinding(QQMakeCashHasgetPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QQMakeCashHasgetPreviewActivity_ViewBinding(QQMakeCashHasgetPreviewActivity target,
      View source) {
    this.target = target;

    // The quoted field name goes into the error message when the id is missing or the view's class
    // does not match.
    target.tvCharge1 = Utils.findRequiredViewAsType(source, R.id.tv_charge1, "field 'tvCharge1'", TextView.class);
    target.tvCharge2 = Utils.findRequiredViewAsType(source, R.id.tv_charge2, "field 'tvCharge2'", TextView.class);
    target.tvBankcardinfo = Utils.findRequiredViewAsType(source, R.id.tv_bankcardinfo, "field 'tvBankcardinfo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDealnum = Utils.findRequiredViewAsType(source, R.id.tv_dealnum, "field 'tvDealnum'", TextView.class);
    target.llTitlemargin = Utils.findRequiredViewAsType(source, R.id.ll_titlemargin, "field 'llTitlemargin'", LinearLayout.class);
    target.tvQqredtitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_qqredtitle_title, "field 'tvQqredtitleTitle'", TextView.class);
    target.llQqTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_qq_title_back, "field 'llQqTitleBack'", LinearLayout.class);
    target.tvWxTitleRighttext = Utils.findRequiredViewAsType(source, R.id.tv_wx_title_righttext, "field 'tvWxTitleRighttext'", TextView.class);
    // The included title bar's root must be a ConstraintLayout for this lookup to succeed.
    target.incluedQqTitle = Utils.findRequiredViewAsType(source, R.id.inclued_qq_title, "field 'incluedQqTitle'", ConstraintLayout.class);
    target.mSyLayout = Utils.findRequiredViewAsType(source, R.id.rl_sy, "field 'mSyLayout'", RelativeLayout.class);
    target.mGoToVipText = Utils.findRequiredViewAsType(source, R.id.tv_goto_vip, "field 'mGoToVipText'", TextView.class);
  }

  @Override
  public void unbind() {
    QQMakeCashHasgetPreviewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the layout even while the activity object
    // is still referenced.
    target.tvCharge1 = null;
    target.tvCharge2 = null;
    target.tvBankcardinfo = null;
    target.tvTime = null;
    target.tvDealnum = null;
    target.llTitlemargin = null;
    target.tvQqredtitleTitle = null;
    target.llQqTitleBack = null;
    target.tvWxTitleRighttext = null;
    target.incluedQqTitle = null;
    target.mSyLayout = null;
    target.mGoToVipText = null;
  }
}
