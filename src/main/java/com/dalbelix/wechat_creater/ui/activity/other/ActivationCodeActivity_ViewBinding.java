/*
 * Connects ActivationCodeActivity to its layout. The constructor finds the grid, the WeChat pay
 * button, the my-codes counter, the payment bar and the content text and stores them in the
 * activity's fields. It then gives six views debounced listeners that all forward to the
 * activity's onClick. The view references kept here exist so that unbind can detach those
 * listeners; unbind nulls both the activity fields and these references, and may run only once.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class ActivationCodeActivity_ViewBinding implements Unbinder {
  private ActivationCodeActivity target;

  private View tvOpenWxView;

  private View tvMyActivationCodeView;

  private View ivTitleLeftView;

  private View tvUsedActivationCodeView;

  private View tvWeChatCustomerView;

  private View tvOpenView;

  @UiThread
  public ActivationCodeActivity_ViewBinding(ActivationCodeActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set;
    // each required lookup throws when its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivationCodeActivity_ViewBinding(final ActivationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_activation_code_recycler, "field 'mRecycler'", RecyclerView.class);
    // This view is both a bound field and a click source, so a single lookup feeds the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_open_wx, "field 'mWxText' and method 'onClick'");
    target.mWxText = Utils.castView(view, R.id.tv_open_wx, "field 'mWxText'", TextView.class);
    tvOpenWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The counter view also gets a listener, but onClick has no case for its id and falls through
    // to default.
    view = Utils.findRequiredView(source, R.id.tv_my_activation_code, "field 'mTvMyActivationCode' and method 'onClick'");
    target.mTvMyActivationCode = Utils.castView(view, R.id.tv_my_activation_code, "field 'mTvMyActivationCode'", TextView.class);
    tvMyActivationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The payment bar and the content text are plain fields with no listeners.
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onClick'");
    ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_used_activation_code, "method 'onClick'");
    tvUsedActivationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weChat_customer, "method 'onClick'");
    tvWeChatCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'onClick'");
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivationCodeActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views that
    // are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mWxText = null;
    target.mTvMyActivationCode = null;
    target.ll_pay = null;
    target.content = null;

    // Detaching each listener drops the views' references back to the activity.
    tvOpenWxView.setOnClickListener(null);
    tvOpenWxView = null;
    tvMyActivationCodeView.setOnClickListener(null);
    tvMyActivationCodeView = null;
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvUsedActivationCodeView.setOnClickListener(null);
    tvUsedActivationCodeView = null;
    tvWeChatCustomerView.setOnClickListener(null);
    tvWeChatCustomerView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
  }
}
