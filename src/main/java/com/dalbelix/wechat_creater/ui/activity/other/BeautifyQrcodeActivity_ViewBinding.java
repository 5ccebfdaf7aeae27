/*
 * Connects the image list, image view and save button of BeautifyQrcodeActivity to its fields by
 * id. The one-argument constructor searches the activity window's decor view, and the other
 * searches a given root. Each lookup fails if the view is missing or has another type.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class BeautifyQrcodeActivity_ViewBinding implements Unbinder {
  private BeautifyQrcodeActivity target;

  @UiThread
  public BeautifyQrcodeActivity_ViewBinding(BeautifyQrcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeautifyQrcodeActivity_ViewBinding(BeautifyQrcodeActivity target, View source) {
    this.target = target;

    target.rvBottomPic = Utils.findRequiredViewAsType(source, R.id.rv_bottom_pic, "field 'rvBottomPic'", RecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    target.bt_save = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'bt_save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautifyQrcodeActivity target = this.target;
    // target doubles as the bound flag: once unbind has run it is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBottomPic = null;
    target.imageView = null;
    target.bt_save = null;
  }
}
