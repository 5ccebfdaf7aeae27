/*
 * Connects ACAtivationActivity to its layout. The constructor finds the code input and the
 * activate button and assigns them to the activity's fields, then gives the activate button and
 * the back arrow debounced listeners that forward to the activity's onClick. unbind reverses this
 * and may run only once.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class ACAtivationActivity_ViewBinding implements Unbinder {
  private ACAtivationActivity target;

  private View tvAcActivationView;

  private View imgTitleLeftView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set;
   * a missing required view throws.
   */
  @UiThread
  public ACAtivationActivity_ViewBinding(ACAtivationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ACAtivationActivity_ViewBinding(final ACAtivationActivity target, View source) {
    this.target = target;

    View view;
    target.mEtActivation = Utils.findRequiredViewAsType(source, R.id.input_activation, "field 'mEtActivation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ac_activation, "field 'mTvAcActivation' and method 'onClick'");
    target.mTvAcActivation = Utils.castView(view, R.id.tv_ac_activation, "field 'mTvAcActivation'", TextView.class);
    tvAcActivationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_left, "method 'onClick'");
    imgTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ACAtivationActivity target = this.target;
    // A second unbind throws here instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtActivation = null;
    target.mTvAcActivation = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    tvAcActivationView.setOnClickListener(null);
    tvAcActivationView = null;
    imgTitleLeftView.setOnClickListener(null);
    imgTitleLeftView = null;
  }
}
