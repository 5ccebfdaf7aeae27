/*
 * Renders a completed-withdrawal detail screen from Intent extras: the amount with "元" appended in
 * two views, the card text, the time, and a deal number that MoneyUtil.getQQDealNum derives from
 * that time. initQQstatubar makes the window translucent and pads the title area down by the
 * platform status bar height, so the white title sits below the bar. The rl_sy layout with its VIP
 * link is hidden in onResume for VIP users.
 */
package com.dalbelix.wechat_creater.ui.activity.qqpreview;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.ui.activity.other.VipActivity;
import com.dalbelix.wechat_creater.util.MoneyUtil;

public class QQMakeCashHasgetPreviewActivity extends BaseActivity {

    @BindView(R.id.tv_charge1)
    TextView tvCharge1;
    @BindView(R.id.tv_charge2)
    TextView tvCharge2;
    @BindView(R.id.tv_bankcardinfo)
    TextView tvBankcardinfo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_dealnum)
    TextView tvDealnum;
    @BindView(R.id.ll_titlemargin)
    LinearLayout llTitlemargin;
    @BindView(R.id.tv_qqredtitle_title)
    TextView tvQqredtitleTitle;
    @BindView(R.id.ll_qq_title_back)
    LinearLayout llQqTitleBack;
    @BindView(R.id.tv_wx_title_righttext)
    TextView tvWxTitleRighttext;
    @BindView(R.id.inclued_qq_title)
    ConstraintLayout incluedQqTitle;
    @BindView(R.id.rl_sy)
    RelativeLayout mSyLayout;
    @BindView(R.id.tv_goto_vip)
    TextView mGoToVipText;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qqmake_cash_hasget_preview;
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initQQstatubar();
        tvQqredtitleTitle.setText("交易详情");
        // The right-hand title text is cleared, so that slot of the included title bar shows
        // nothing here.
        tvWxTitleRighttext.setText("");
        mGoToVipText.setOnClickListener(v -> startActivity(new Intent(mActivity, VipActivity.class)));
    }

    @Override
    protected void onResume() {
        // This is checked on every resume, so returning from VipActivity after becoming VIP hides
        // the layout.
        mSyLayout.setVisibility(DataSaveUtils.getInstance().isVip() ? View.GONE : View.VISIBLE);
        super.onResume();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String charge1 = intent.getStringExtra(FunctionCons.MAKECASH_CHARGE)+"元";
        tvCharge1.setText(charge1);
        tvCharge2.setText(charge1);
        tvBankcardinfo.setText(intent.getStringExtra(FunctionCons.MAKECASH_CARDINFO));
        tvTime.setText(intent.getStringExtra(FunctionCons.MAKECASH_TIME));
        // The deal number comes only from the time extra, so the same time always feeds the same
        // input to getQQDealNum.
        String dealNum = MoneyUtil.getQQDealNum(intent.getStringExtra(FunctionCons.MAKECASH_TIME));
        tvDealnum.setText(dealNum);
        checkVipNeed();

        llQqTitleBack.setOnClickListener(v -> onBackPressed());
    }

    private void initQQstatubar() {
        setTheme(R.style.AppTheme_NoActionBar);
        incluedQqTitle.setBackgroundColor(getResources().getColor(R.color.white));
        llTitlemargin.setBackgroundColor(getResources().getColor(R.color.white));
        // Tapping the padded title margin closes the screen, as does the back area set in
        // initData.
        llTitlemargin.setOnClickListener(v -> finish());

        //获取statusBarHeight高度
        int statusBarHeight = -1;
        // Looks up the platform's own status_bar_height dimen. If it is not found the id is 0, and
        // statusBarHeight stays -1, which is then used as the top padding.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        //根据statusBarHeight高度设定paddingTop值即可
        llTitlemargin.setPadding(0, statusBarHeight, 0, 0);
        // Lets the window draw under the status bar; the top padding set above keeps the title out
        // from under it.
        StatusBarCompat.setTranslucent(getWindow(), true);
    }
}
