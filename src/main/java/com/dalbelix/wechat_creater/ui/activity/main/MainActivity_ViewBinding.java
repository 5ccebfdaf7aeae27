/*
 * Wires MainActivity's annotated fields and click handler to views found under a root view, and
 * undoes that wiring in unbind. The constructor looks each id up, keeps the views that get
 * listeners, and routes every click to target.onClick. unbind then nulls the activity fields and
 * detaches those listeners, and it may be called only once.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.widget.ContentViewPager;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
     */
    private MainActivity target;

    /**
     * Each of these keeps a view that received a click listener, so unbind can remove the listener
     * without looking the view up again.
     */
    private View view7f0902ad;
    private View view7f09028c;
    private View view7f09028a;
    private View view7f0906b5;
    private View view7f0906b6;
    private View view7f0906c5;
    private View view7f0906b8;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so every id must be present in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is missing, so a layout
        // lacking any of these views fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.iv_vip, "field 'mVipImage' and method 'onClick'");
        target.mVipImage = Utils.castView(view, R.id.iv_vip, "field 'mVipImage'", ImageView.class);
        view7f0902ad = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, then passes the view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        view7f09028c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views are bound as fields only and get no click listener.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ContentViewPager.class);
        // From here on, the views are bound for clicks only and have no activity field.
        view = Utils.findRequiredView(source, R.id.iv_set, "method 'onClick'");
        view7f09028a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wxdl, "method 'onClick'");
        view7f0906b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wxhb, "method 'onClick'");
        view7f0906b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zfbzz, "method 'onClick'");
        view7f0906c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wxpyq, "method 'onClick'");
        view7f0906b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Rejects a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // References are dropped in both directions: the activity no longer holds the views, and
        // the views' listeners, which capture the activity, are removed below.
        target.mVipImage = null;
        target.ivShare = null;
        target.mBanner = null;
        target.mIndicator = null;
        target.mViewPager = null;

        view7f0902ad.setOnClickListener(null);
        view7f0902ad = null;
        view7f09028c.setOnClickListener(null);
        view7f09028c = null;
        view7f09028a.setOnClickListener(null);
        view7f09028a = null;
        view7f0906b5.setOnClickListener(null);
        view7f0906b5 = null;
        view7f0906b6.setOnClickListener(null);
        view7f0906b6 = null;
        view7f0906c5.setOnClickListener(null);
        view7f0906c5 = null;
        view7f0906b8.setOnClickListener(null);
        view7f0906b8 = null;
    }
}
