/*
 * Connects EnterInvitationCodeActivity's five view fields to the views with matching ids under a
 * root view, and clears them again. The one-argument constructor uses the activity's window decor
 * view as that root. findRequiredViewAsType fails at bind time if an id is missing or has the
 * wrong type, naming the quoted field in its message. unbind nulls every bound field and works
 * once; a second call throws IllegalStateException.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class EnterInvitationCodeActivity_ViewBinding implements Unbinder {
  private EnterInvitationCodeActivity target;

  public EnterInvitationCodeActivity_ViewBinding(EnterInvitationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterInvitationCodeActivity_ViewBinding(EnterInvitationCodeActivity target, View source) {
    this.target = target;

    target.mEtPromotionCode = Utils.findRequiredViewAsType(source, R.id.et_promotion_code, "field 'mEtPromotionCode'", EditText.class);
    target.mPtvSubmitPromotionCode = Utils.findRequiredViewAsType(source, R.id.ptv_submit_promotion_code, "field 'mPtvSubmitPromotionCode'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mLinPromotionCode = Utils.findRequiredViewAsType(source, R.id.lin_promotion_code, "field 'mLinPromotionCode'", LinearLayout.class);
    target.mImgTitleLeft = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'mImgTitleLeft'", ImageView.class);
  }

  @Override
  public void unbind() {
    EnterInvitationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated unbind be detected by the check
    // above.
    this.target = null;

    target.mEtPromotionCode = null;
    target.mPtvSubmitPromotionCode = null;
    target.mTvDescription = null;
    target.mLinPromotionCode = null;
    target.mImgTitleLeft = null;
  }
}
