/*
 * Butter Knife binding for LogoutActivity. The constructor looks up eleven required views from the
 * source into the activity's fields and puts a debouncing listener on nine clickable views. All
 * nine forward to the one target.onClick, which must tell them apart by view id. The clickable
 * views are kept here so that unbind, which may run only once, can clear the target's fields and
 * detach exactly those listeners.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

/**
 * Binds LogoutActivity's fields from activity_logout and routes nine views' clicks to onClick.
 * unbind undoes both.
 */
public class LogoutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the bindings as already
   * cleared.
   */
  private LogoutActivity target;

  /**
   * Each *View field keeps a clickable view so its listener can be removed later; only
   * tv_send_code also has a field in the target.
   */
  private View tvSendCodeView;

  private View ivBackView;

  private View tvNext1View;

  private View tvNext2View;

  private View tvNext3View;

  private View tvCancel1View;

  private View tvCancel2View;

  private View tvCancel3View;

  private View tvCancel4View;

  @UiThread
  public LogoutActivity_ViewBinding(LogoutActivity target) {
    // Binds against the window's decor view, so the layout must already be set; otherwise the
    // required views are not found and binding throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type.
    target.mTelText = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTelText'", TextView.class);
    // tv_send_code is both a field and a click source, so it is found once, then cast and given
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mSendCodeText' and method 'onClick'");
    target.mSendCodeText = Utils.castView(view, R.id.tv_send_code, "field 'mSendCodeText'", TextView.class);
    tvSendCodeView = view;
    // Debouncing ignores a second click before the first has been handled, so a double tap on send
    // code or next runs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeEdit'", EditText.class);
    target.mCodeText1 = Utils.findRequiredViewAsType(source, R.id.tv_code1, "field 'mCodeText1'", TextView.class);
    target.mCodeText2 = Utils.findRequiredViewAsType(source, R.id.tv_code2, "field 'mCodeText2'", TextView.class);
    target.mCodeText3 = Utils.findRequiredViewAsType(source, R.id.tv_code3, "field 'mCodeText3'", TextView.class);
    target.mCodeText4 = Utils.findRequiredViewAsType(source, R.id.tv_code4, "field 'mCodeText4'", TextView.class);
    target.mLogoutLayout1 = Utils.findRequiredViewAsType(source, R.id.layout_logout1, "field 'mLogoutLayout1'", LinearLayout.class);
    target.mLogoutLayout2 = Utils.findRequiredViewAsType(source, R.id.layout_logout2, "field 'mLogoutLayout2'", LinearLayout.class);
    target.mLogoutLayout3 = Utils.findRequiredViewAsType(source, R.id.layout_logout3, "field 'mLogoutLayout3'", LinearLayout.class);
    // Unlike the other three, the fourth layout is cast to RelativeLayout, so the XML must use
    // that type or binding fails.
    target.mLogoutLayout4 = Utils.findRequiredViewAsType(source, R.id.layout_logout4, "field 'mLogoutLayout4'", RelativeLayout.class);
    // Bound only for its click, with no field in the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next1, "method 'onClick'");
    tvNext1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next2, "method 'onClick'");
    tvNext2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next3, "method 'onClick'");
    tvNext3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel1, "method 'onClick'");
    tvCancel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel2, "method 'onClick'");
    tvCancel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel3, "method 'onClick'");
    tvCancel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel4, "method 'onClick'");
    tvCancel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogoutActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind trips the check above.
    this.target = null;

    // Nulled so the activity holds no views after unbind; code that runs later in the activity
    // must not use these fields.
    target.mTelText = null;
    target.mSendCodeText = null;
    target.mCodeEdit = null;
    target.mCodeText1 = null;
    target.mCodeText2 = null;
    target.mCodeText3 = null;
    target.mCodeText4 = null;
    target.mLogoutLayout1 = null;
    target.mLogoutLayout2 = null;
    target.mLogoutLayout3 = null;
    target.mLogoutLayout4 = null;

    // Listeners are removed through the saved views, because most of these views have no field in
    // the target.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNext1View.setOnClickListener(null);
    tvNext1View = null;
    tvNext2View.setOnClickListener(null);
    tvNext2View = null;
    tvNext3View.setOnClickListener(null);
    tvNext3View = null;
    tvCancel1View.setOnClickListener(null);
    tvCancel1View = null;
    tvCancel2View.setOnClickListener(null);
    tvCancel2View = null;
    tvCancel3View.setOnClickListener(null);
    tvCancel3View = null;
    tvCancel4View.setOnClickListener(null);
    tvCancel4View = null;
  }
}
