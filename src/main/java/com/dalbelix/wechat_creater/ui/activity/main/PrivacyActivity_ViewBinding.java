/*
 * Binds PrivacyActivity's web view and title text by id, and sends clicks on the left title icon
 * to target.onClick through a DebouncingOnClickListener, which ignores repeated clicks that arrive
 * in quick succession; unbind undoes both.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view7f09029a;

  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_tetxt, "field 'mTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onClick'");
    view7f09029a = view;
    // The target is final so that the anonymous listener can call its onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTitleText = null;

    // Removing the listener drops the view's reference to the listener and, through it, to the
    // activity.
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
  }
}
