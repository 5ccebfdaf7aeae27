/*
 * Binds ScanViewActivity's title, recycler view and counter fields to their views and routes
 * back-icon clicks, through a debouncing listener, to onClick. A missing view or a wrong type
 * makes the lookup fail with the quoted field name. unbind nulls the fields, removes the listener
 * and throws if called a second time.
 */
package com.tallaria.watercamera.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class ScanViewActivity_ViewBinding implements Unbinder {
  private ScanViewActivity target;

  private View ivBackView;

  /**
   * Looks the views up under the window's decor view, which covers the whole activity content.
   */
  public ScanViewActivity_ViewBinding(ScanViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanViewActivity_ViewBinding(final ScanViewActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCountText = Utils.findRequiredViewAsType(source, R.id.tv_photos_count, "field 'mCountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is cleared first, which makes a repeated unbind throw instead of touching views that
   * are already released.
   */
  @Override
  public void unbind() {
    ScanViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mRecyclerView = null;
    target.mCountText = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
