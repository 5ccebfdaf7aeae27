/*
 * Previews a withdrawal result page built only from intent extras. It shows the expected arrival
 * time, the amount, the card info and a service fee; the fee appears unless MAKECASH_ISNEEDCHARGE
 * is false. initView binds the views, colours the status bar white and lets the finish text close
 * the screen.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.util.MoneyUtil;

public class WxMakeCashPreviewActivity extends BaseActivity {
  @BindView(R.id.tv_maybetime)
  TextView tvMaybetime;
  @BindView(R.id.tv_charge)
  TextView tvCharge;
  @BindView(R.id.tv_little_charge)
  TextView tvLittleCharge;
  @BindView(R.id.rl_little_charge)
  RelativeLayout rlLittleCharge;
  @BindView(R.id.tv_cardinfo)
  TextView tvCardinfo;
  @BindView(R.id.tv_finish)
  TextView tvFinish;

  @Override
  protected void initView() {
    ButterKnife.bind(this);
    setStatuBar(R.color.colorWhite);
    tvFinish.setOnClickListener(v -> finish());
    JumpVip();
  }

  @Override
  protected void initData() {
    checkVipNeed();
    Intent intent = getIntent();
    tvMaybetime.setText("预计" + intent.getStringExtra(FunctionCons.MAKECASH_TIME) + "到账");
    tvCharge.setText("¥" + intent.getStringExtra(FunctionCons.MAKECASH_CHARGE));
    tvCardinfo.setText(intent.getStringExtra(FunctionCons.MAKECASH_CARDINFO));
    // A missing flag defaults to true, so the fee row shows.
    if (intent.getBooleanExtra(FunctionCons.MAKECASH_ISNEEDCHARGE, true)) {
      rlLittleCharge.setVisibility(View.VISIBLE);
      // The fee is the amount times 0.001, with a floor of 0.1: 250 gives 0.25, while 50 gives
      // 0.05, which is raised to 0.1. A charge string that is not a number makes Float.valueOf
      // throw NumberFormatException.
      float f = (float) (Float.valueOf(intent.getStringExtra(FunctionCons.MAKECASH_CHARGE)) * 0.1 * 0.01);
      if (f < 0.1) {
        f = (float) 0.1;
      }
      tvLittleCharge.setText("¥" + MoneyUtil.getCharge(String.valueOf(f)));
    } else {
      rlLittleCharge.setVisibility(View.GONE);
    }
  }

  protected void setStatuBar(int id) {
    // The colour is applied only on KitKat and newer; older versions keep the theme's status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      StatusBarCompat.setStatusBarColor(this, getResources().getColor(id), true);
    }
  }

  @Override
  protected int getLayoutID() {
    return R.layout.activity_wx_make_cash_preview;
  }
}
