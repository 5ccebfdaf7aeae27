/*
 * Fills the six view fields of SettingActivity by finding each id in a source view and checking
 * its type, then sets them back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as the source, so the layout must already be set when it runs.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.clUserdoc = Utils.findRequiredViewAsType(source, R.id.cl_userdoc, "field 'clUserdoc'", ConstraintLayout.class);
        target.clAbout = Utils.findRequiredViewAsType(source, R.id.cl_about, "field 'clAbout'", ConstraintLayout.class);
        target.clChecknews = Utils.findRequiredViewAsType(source, R.id.cl_checknews, "field 'clChecknews'", ConstraintLayout.class);
        target.clShare = Utils.findRequiredViewAsType(source, R.id.cl_share, "field 'clShare'", ConstraintLayout.class);
        target.mHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHintText'", TextView.class);
        target.cl_outlogin = Utils.findRequiredViewAsType(source, R.id.cl_outlogin, "field 'cl_outlogin'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind call throws, because the first one cleared target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clUserdoc = null;
        target.clAbout = null;
        target.clChecknews = null;
        target.clShare = null;
        target.mHintText = null;
        target.cl_outlogin = null;
    }
}
