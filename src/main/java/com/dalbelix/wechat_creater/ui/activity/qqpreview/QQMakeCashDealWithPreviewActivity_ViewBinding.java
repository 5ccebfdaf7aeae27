/*
 * Binds the @BindView fields of QQMakeCashDealWithPreviewActivity by looking up each id under a
 * root view and casting it to the field's type. unbind sets all of them to null and releases the
 * target, so it can succeed only once.
 */
package com.dalbelix.wechat_creater.ui.activity.qqpreview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class QQMakeCashDealWithPreviewActivity_ViewBinding implements Unbinder {
  private QQMakeCashDealWithPreviewActivity target;

  public QQMakeCashDealWithPreviewActivity_ViewBinding(QQMakeCashDealWithPreviewActivity target) {
    // With no root given, the window's decor view is searched, so any id in the inflated layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public QQMakeCashDealWithPreviewActivity_ViewBinding(QQMakeCashDealWithPreviewActivity target,
      View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field if the id is absent or has
    // another type. A field is never left silently null here.
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvCharge1 = Utils.findRequiredViewAsType(source, R.id.tv_charge1, "field 'tvCharge1'", TextView.class);
    target.tvCharge2 = Utils.findRequiredViewAsType(source, R.id.tv_charge2, "field 'tvCharge2'", TextView.class);
    target.tvCharge3 = Utils.findRequiredViewAsType(source, R.id.tv_charge3, "field 'tvCharge3'", TextView.class);
    target.tvBankcardinfo = Utils.findRequiredViewAsType(source, R.id.tv_bankcardinfo, "field 'tvBankcardinfo'", TextView.class);
    target.mSyLayout = Utils.findRequiredViewAsType(source, R.id.rl_sy, "field 'mSyLayout'", RelativeLayout.class);
    target.mGoToVipText = Utils.findRequiredViewAsType(source, R.id.tv_goto_vip, "field 'mGoToVipText'", TextView.class);
    target.tvFinsh = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinsh'", TextView.class);
  }

  @Override
  public void unbind() {
    QQMakeCashDealWithPreviewActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be collected even while this binding object is
    // still referenced.
    target.tvTime1 = null;
    target.tvCharge1 = null;
    target.tvCharge2 = null;
    target.tvCharge3 = null;
    target.tvBankcardinfo = null;
    target.mSyLayout = null;
    target.mGoToVipText = null;
    target.tvFinsh = null;
  }
}
