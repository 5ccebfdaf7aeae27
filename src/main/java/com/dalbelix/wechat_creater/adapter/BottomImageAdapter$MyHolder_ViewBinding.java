/*
 * Binds and releases the three views of a BottomImageAdapter.MyHolder. The constructor looks each
 * one up by id in the inflated item view and stores it in the holder's fields, and unbind clears
 * those fields again.
 */
package com.dalbelix.wechat_creater.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class BottomImageAdapter$MyHolder_ViewBinding implements Unbinder {
  private BottomImageAdapter.MyHolder target;

  public BottomImageAdapter$MyHolder_ViewBinding(BottomImageAdapter.MyHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from source or the view is
    // of another class, and it names the field in the message.
    target.ivTupian = Utils.findRequiredViewAsType(source, R.id.iv_tupian, "field 'ivTupian'", ImageView.class);
    target.ivToptupian = Utils.findRequiredViewAsType(source, R.id.iv_toptupian, "field 'ivToptupian'", ImageView.class);
    target.clAllview = Utils.findRequiredViewAsType(source, R.id.cl_allview, "field 'clAllview'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BottomImageAdapter.MyHolder target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTupian = null;
    target.ivToptupian = null;
    target.clAllview = null;
  }
}
