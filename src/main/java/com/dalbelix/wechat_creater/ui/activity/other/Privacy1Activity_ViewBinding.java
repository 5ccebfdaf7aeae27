/*
 * Binds Privacy1Activity's WebView field and routes clicks on the left title icon to its onClick.
 * The constructor does the lookups and listener setup, and unbind undoes them once.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class Privacy1Activity_ViewBinding implements Unbinder {
  private Privacy1Activity target;

  /**
   * The left title icon is bound only for its click method, so its view is kept here just for
   * unbind.
   */
  private View ivTitleLeftView;

  public Privacy1Activity_ViewBinding(Privacy1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Privacy1Activity_ViewBinding(final Privacy1Activity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    // The description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onClick'");
    ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Privacy1Activity target = this.target;
    // A second call throws because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
  }
}
