/*
 * Connects MakeGifActivity's annotated fields and click handler to views in its layout. The
 * constructor finds the title text, the done label and the recycler view by id, and the lookup
 * fails with the quoted name if a view is missing or of the wrong type. Clicks on the done label,
 * the back icon and the make-GIF button go through debouncing listeners to the activity's single
 * onClick, which switches on the view id. unbind undoes all of this and can run only once.
 */
package com.tallaria.watercamera.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.dalbelix.wechat_creater.R;

public class MakeGifActivity_ViewBinding implements Unbinder {
  private MakeGifActivity target;

  private View tvDoneView;

  private View ivBackView;

  private View tvMakeGifView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's content are
   * found.
   */
  public MakeGifActivity_ViewBinding(MakeGifActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MakeGifActivity_ViewBinding(final MakeGifActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
    // tv_done is both a field and a click source, so it is found once, then cast, and the same
    // view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClick'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", PressedTextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_make_gif, "method 'onClick'");
    tvMakeGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because target is nulled first; clearing the fields and listeners stops
   * the views from referencing the activity.
   */
  @Override
  public void unbind() {
    MakeGifActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.tvDone = null;
    target.mRecyclerView = null;

    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvMakeGifView.setOnClickListener(null);
    tvMakeGifView = null;
  }
}
