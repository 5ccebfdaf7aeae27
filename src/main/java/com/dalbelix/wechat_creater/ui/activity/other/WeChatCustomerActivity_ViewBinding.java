/*
 * Binds WeChatCustomerActivity's contact text and top layout by id under a root view and routes
 * clicks on the contact text and copy view to target.onClick through DebouncingOnClickListener.
 * unbind clears both fields and listeners and throws if called a second time.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class WeChatCustomerActivity_ViewBinding implements Unbinder {
    private WeChatCustomerActivity target;

    private View view7f0906a6;

    private View view7f09057d;

    public WeChatCustomerActivity_ViewBinding(WeChatCustomerActivity target) {
        // Uses the decor view as the root, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WeChatCustomerActivity_ViewBinding(final WeChatCustomerActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent; the description text is used in that error message.
        view = Utils.findRequiredView(source, R.id.tv_weCHar_customer, "field 'mTvWeCHarCustomer' and method 'onClick'");
        target.mTvWeCHarCustomer = Utils.castView(view, R.id.tv_weCHar_customer, "field 'mTvWeCHarCustomer'", TextView.class);
        view7f0906a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mClTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'mClTop'", ConstraintLayout.class);
        // The copy view has only a click binding, no field.
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
        view7f09057d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WeChatCustomerActivity target = this.target;
        // target is nulled on the first unbind, so this check rejects a repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvWeCHarCustomer = null;
        target.mClTop = null;

        view7f0906a6.setOnClickListener(null);
        view7f0906a6 = null;
        view7f09057d.setOnClickListener(null);
        view7f09057d = null;
    }
}
