/*
 * Connects NewCodeLoginActivity's annotated fields to views found under a root view, routes six
 * clicks to its onClick, and undoes all of that in unbind. The one-argument constructor uses the
 * window's decor view as the root. Each view that also gets a click listener is kept in a
 * view-prefixed field so that unbind can clear its listener; views only assigned to a field are
 * not kept here.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class NewCodeLoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses its null state to detect a repeated
     * call.
     */
    private NewCodeLoginActivity target;

    private View view2131297648;
    private View view2131297790;
    private View view2131297120;
    private View view2131297132;
    private View view2131296922;
    private View view2131297791;

    public NewCodeLoginActivity_ViewBinding(NewCodeLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewCodeLoginActivity_ViewBinding(final NewCodeLoginActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, or only a listener.
        View view;
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_tetxt, "field 'mTitleText'", TextView.class);
        target.mTelEdit = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mTelEdit'", EditText.class);
        target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeEdit'", EditText.class);
        // Looked up once as a plain View and then cast, so the same instance is stored in the
        // field and also receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'mCodeText' and method 'onClick'");
        target.mCodeText = Utils.castView(view, R.id.tv_code, "field 'mCodeText'", TextView.class);
        view2131297648 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
        // reset, so a quick double tap on send-code reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
        target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        view2131297790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAgreementIv = Utils.findRequiredViewAsType(source, R.id.agreement_iv, "field 'mAgreementIv'", ImageView.class);
        target.mAgreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'mAgreementTv'", TextView.class);
        target.mUserAgreementTv = Utils.findRequiredViewAsType(source, R.id.user_agreement_tv, "field 'mUserAgreementTv'", TextView.class);
        target.mConcealAgreementTv = Utils.findRequiredViewAsType(source, R.id.conceal_agreement_tv, "field 'mConcealAgreementTv'", TextView.class);
        target.llTel = Utils.findRequiredViewAsType(source, R.id.ll_tel, "field 'llTel'", LinearLayout.class);
        target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_tel_login, "field 'llTelLogin' and method 'onClick'");
        target.llTelLogin = Utils.castView(view, R.id.ll_tel_login, "field 'llTelLogin'", LinearLayout.class);
        view2131297120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wx_login, "field 'llWxLogin' and method 'onClick'");
        target.llWxLogin = Utils.castView(view, R.id.ll_wx_login, "field 'llWxLogin'", LinearLayout.class);
        view2131297132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a matching field are still required; a missing iv_title_left or
        // tv_login_wx makes binding throw instead of silently losing the click.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onClick'");
        view2131296922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_wx, "method 'onClick'");
        view2131297791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewCodeLoginActivity target = this.target;
        // A second unbind throws here, because the first call sets target to null before doing
        // anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds its views; showViewForTvLogin's
        // null check relies on this.
        target.mTitleText = null;
        target.mTelEdit = null;
        target.mCodeEdit = null;
        target.mCodeText = null;
        target.mTvLogin = null;
        target.mAgreementIv = null;
        target.mAgreementTv = null;
        target.mUserAgreementTv = null;
        target.mConcealAgreementTv = null;
        target.llTel = null;
        target.llWx = null;
        target.llTelLogin = null;
        target.llWxLogin = null;

        // Removing each listener drops the anonymous listener objects, each of which holds the
        // target activity.
        view2131297648.setOnClickListener(null);
        view2131297648 = null;
        view2131297790.setOnClickListener(null);
        view2131297790 = null;
        view2131297120.setOnClickListener(null);
        view2131297120 = null;
        view2131297132.setOnClickListener(null);
        view2131297132 = null;
        view2131296922.setOnClickListener(null);
        view2131296922 = null;
        view2131297791.setOnClickListener(null);
        view2131297791 = null;
    }
}
