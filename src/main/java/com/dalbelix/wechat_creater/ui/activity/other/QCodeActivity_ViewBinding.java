/*
 * Binds QCodeActivity's view fields by finding each id in a root view, and unbind sets the same
 * fields back to null.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class QCodeActivity_ViewBinding implements Unbinder {
  private QCodeActivity target;

  @UiThread
  public QCodeActivity_ViewBinding(QCodeActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QCodeActivity_ViewBinding(QCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.llContext = Utils.findRequiredViewAsType(source, R.id.ll_context, "field 'llContext'", LinearLayout.class);
    target.btScanMyPicture = Utils.findRequiredViewAsType(source, R.id.bt_scan_my_picture, "field 'btScanMyPicture'", Button.class);
    target.btCreatqrcode = Utils.findRequiredViewAsType(source, R.id.bt_creatqrcode, "field 'btCreatqrcode'", Button.class);
    // The ids do not match the field names here (cl_choose_type, tv_group_set_name), so they must
    // stay in step with QCodeActivity's @BindView ids.
    target.cl_setqrcode_type = Utils.findRequiredViewAsType(source, R.id.cl_choose_type, "field 'cl_setqrcode_type'", ConstraintLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_group_set_name, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QCodeActivity target = this.target;
    // A second unbind throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etText = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etCompany = null;
    target.llContext = null;
    target.btScanMyPicture = null;
    target.btCreatqrcode = null;
    target.cl_setqrcode_type = null;
    target.tv_type = null;
  }
}
