/*
 * Binds the six views of WxMakeCashPreviewActivity: the arrival time, the amount, the fee and its
 * row, the card info and the finish text. The one-argument constructor searches the activity's
 * decor view. A missing id or a view of another class throws IllegalStateException naming the
 * field, so layout ids and these lookups must change together.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class WxMakeCashPreviewActivity_ViewBinding implements Unbinder {
  private WxMakeCashPreviewActivity target;

  public WxMakeCashPreviewActivity_ViewBinding(WxMakeCashPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WxMakeCashPreviewActivity_ViewBinding(WxMakeCashPreviewActivity target, View source) {
    this.target = target;

    target.tvMaybetime = Utils.findRequiredViewAsType(source, R.id.tv_maybetime, "field 'tvMaybetime'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    target.tvLittleCharge = Utils.findRequiredViewAsType(source, R.id.tv_little_charge, "field 'tvLittleCharge'", TextView.class);
    target.rlLittleCharge = Utils.findRequiredViewAsType(source, R.id.rl_little_charge, "field 'rlLittleCharge'", RelativeLayout.class);
    target.tvCardinfo = Utils.findRequiredViewAsType(source, R.id.tv_cardinfo, "field 'tvCardinfo'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
  }

  @Override
  public void unbind() {
    WxMakeCashPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields lets a second unbind fail at the check instead of clearing
    // an already released activity.
    this.target = null;

    target.tvMaybetime = null;
    target.tvCharge = null;
    target.tvLittleCharge = null;
    target.rlLittleCharge = null;
    target.tvCardinfo = null;
    target.tvFinish = null;
  }
}
