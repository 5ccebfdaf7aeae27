/*
 * Binds the four views of a VipDialogAdapter.ViewHolder from its inflated row and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor finds this class by its name. The
 * constructor then assigns tvGdName, tvPricess, clAllview and tvWxPricess through required
 * lookups, so a row layout lacking any of these ids fails at bind time rather than later.
 */
package com.dalbelix.wechat_creater.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class VipDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VipDialogAdapter.ViewHolder target;

    @UiThread
    public VipDialogAdapter$ViewHolder_ViewBinding(VipDialogAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvGdName = Utils.findRequiredViewAsType(source, R.id.tv_gd_name, "field 'tvGdName'", TextView.class);
        target.tvPricess = Utils.findRequiredViewAsType(source, R.id.tv_pricess, "field 'tvPricess'", TextView.class);
        target.clAllview = Utils.findRequiredViewAsType(source, R.id.cl_allview, "field 'clAllview'", ConstraintLayout.class);
        target.tvWxPricess = Utils.findRequiredViewAsType(source, R.id.tv_wx_pricess, "field 'tvWxPricess'", TextView.class);
    }

    @Override
    public void unbind() {
        VipDialogAdapter.ViewHolder target = this.target;
        // unbind works only once: target is nulled first, so a second call throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGdName = null;
        target.tvPricess = null;
        target.clAllview = null;
        target.tvWxPricess = null;
    }
}
