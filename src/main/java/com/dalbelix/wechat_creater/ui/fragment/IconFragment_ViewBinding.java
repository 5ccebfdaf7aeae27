/*
 * Binds IconFragment's mRecyclerView to the view with id recyclerView under the given root,
 * throwing if that view is absent or is not a RecyclerView. unbind clears the field, and a second
 * call throws.
 */
package com.dalbelix.wechat_creater.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class IconFragment_ViewBinding implements Unbinder {
  private IconFragment target;

  @UiThread
  public IconFragment_ViewBinding(IconFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
