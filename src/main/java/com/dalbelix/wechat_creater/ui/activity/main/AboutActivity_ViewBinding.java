/*
 * Fills AboutActivity's annotated fields with views found in a source view, which by default is
 * the window's decor view; unbind clears them again. Each lookup is required, so ButterKnife
 * throws if an id is missing, naming the field in the message. unbind works once; a second call
 * throws because target is already null.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.tvCheckNew = Utils.findRequiredViewAsType(source, R.id.tv_check_new, "field 'tvCheckNew'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tvVersionName'", TextView.class);
    // Uses findRequiredView without a type cast because this field is a plain View.
    target.kfqq_llv = Utils.findRequiredView(source, R.id.kfqq_llv, "field 'kfqq_llv'");
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat unbind fail with the exception above.
    this.target = null;

    target.tvAbout = null;
    target.tvCheckNew = null;
    target.tvContact = null;
    target.tvVersionName = null;
    target.kfqq_llv = null;
  }
}
