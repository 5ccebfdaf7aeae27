/*
 * Binds VipActivity's annotated fields by looking up each required view by id under a root view.
 * Clicks on the WeChat pay, other pay, coupon row and back views are routed to target.onClick
 * through DebouncingOnClickListener. unbind nulls those fields and detaches the four listeners,
 * and it may be called only once.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class VipActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds it null and throws.
     */
    private VipActivity target;

    /**
     * Views that received listeners are kept so unbind can detach them.
     */
    private View view7f090625;

    private View view7f090624;

    private View view7f0902dc;

    private View view7f09021e;

    public VipActivity_ViewBinding(VipActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public VipActivity_ViewBinding(final VipActivity target, View source) {
        this.target = target;

        View view;
        target.mlvList = Utils.findRequiredViewAsType(source, R.id.mlv_list, "field 'mlvList'", RecyclerView.class);
        target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'mPayLayout'", LinearLayout.class);
        // findRequiredView throws if the id is absent, and its description text goes into that
        // error message.
        view = Utils.findRequiredView(source, R.id.tv_open_wx, "field 'mWxText' and method 'onClick'");
        target.mWxText = Utils.castView(view, R.id.tv_open_wx, "field 'mWxText'", TextView.class);
        view7f090625 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open, "field 'mZfbText' and method 'onClick'");
        target.mZfbText = Utils.castView(view, R.id.tv_open, "field 'mZfbText'", TextView.class);
        view7f090624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_yhj, "field 'mLinYhj' and method 'onClick'");
        target.mLinYhj = Utils.castView(view, R.id.lin_yhj, "field 'mLinYhj'", LinearLayout.class);
        view7f0902dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvYhj = Utils.findRequiredViewAsType(source, R.id.tv_yhj, "field 'mTvYhj'", TextView.class);
        // The back view is bound only for its click, not to any field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f09021e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VipActivity target = this.target;
        // Guards against a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mlvList = null;
        target.mPayLayout = null;
        target.mWxText = null;
        target.mZfbText = null;
        target.mLinYhj = null;
        target.mTvYhj = null;

        view7f090625.setOnClickListener(null);
        view7f090625 = null;
        view7f090624.setOnClickListener(null);
        view7f090624 = null;
        view7f0902dc.setOnClickListener(null);
        view7f0902dc = null;
        view7f09021e.setOnClickListener(null);
        view7f09021e = null;
    }
}
