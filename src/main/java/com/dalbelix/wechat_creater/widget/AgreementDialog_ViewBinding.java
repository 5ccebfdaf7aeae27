/*
 * Connects AgreementDialog's @BindView fields and @OnClick handler to views looked up by ID, and
 * can undo that connection. The two-argument constructor finds tv_hint, tv_cancel and tv_agree
 * under the given root and casts them to TextView. It wires both buttons to the dialog's onClick
 * through debouncing listeners, which suppress rapid repeat clicks. unbind clears the fields and
 * listeners and may run only once.
 */
package com.dalbelix.wechat_creater.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  private View cancelView;
  private View agreeView;

  public AgreementDialog_ViewBinding(AgreementDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an ID is absent, and the quoted text names the field in
    // that error message.
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancelText' and method 'onClick'");
    target.mCancelText = Utils.castView(view, R.id.tv_cancel, "field 'mCancelText'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'mAgreeText' and method 'onClick'");
    target.mAgreeText = Utils.castView(view, R.id.tv_agree, "field 'mAgreeText'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintText = null;
    target.mCancelText = null;
    target.mAgreeText = null;

    // Detaching the listeners stops the buttons from calling into the released dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
