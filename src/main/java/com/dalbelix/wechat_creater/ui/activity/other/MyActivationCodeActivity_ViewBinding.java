/*
 * Binds MyActivationCodeActivity's annotated fields to views in a root view and routes clicks on
 * the copy, redeem, share and "another" views to its onClick. The constructor does all lookups and
 * listener setup in one pass. unbind reverses it once, clearing the activity's fields and
 * detaching the listeners.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class MyActivationCodeActivity_ViewBinding implements Unbinder {
  private MyActivationCodeActivity target;

  /**
   * References to the clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View tvCopyView;
  private View tvAcActivationView;
  private View tvShareView;
  private View tvAnotherView;

  public MyActivationCodeActivity_ViewBinding(MyActivationCodeActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MyActivationCodeActivity_ViewBinding(final MyActivationCodeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is missing from the layout or the view
    // has the wrong type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRecycler'", RecyclerView.class);
    target.mTvActivationCode = Utils.findRequiredViewAsType(source, R.id.tv_activation_code, "field 'mTvActivationCode'", TextView.class);
    // The description string names both the field and the method, and appears in the error message
    // if this view is missing.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onClick'");
    target.mTvCopy = Utils.castView(view, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
    tvCopyView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ac_activation, "field 'mTvAcActivation' and method 'onClick'");
    target.mTvAcActivation = Utils.castView(view, R.id.tv_ac_activation, "field 'mTvAcActivation'", TextView.class);
    tvAcActivationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onClick'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_another, "field 'mTvAnother' and method 'onClick'");
    target.mTvAnother = Utils.castView(view, R.id.tv_another, "field 'mTvAnother'", TextView.class);
    tvAnotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyActivationCodeActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTvActivationCode = null;
    target.mTvCopy = null;
    target.mTvAcActivation = null;
    target.mTvShare = null;
    target.mTvAnother = null;

    // Removing each listener drops the view's reference to the activity held by the anonymous
    // click handler.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvAcActivationView.setOnClickListener(null);
    tvAcActivationView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvAnotherView.setOnClickListener(null);
    tvAnotherView = null;
  }
}
