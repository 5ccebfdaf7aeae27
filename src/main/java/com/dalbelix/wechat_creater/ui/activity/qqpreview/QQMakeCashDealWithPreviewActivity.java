/*
 * Renders a withdrawal-in-progress screen from Intent extras: an arrival time, the amount shown
 * twice, a fee and the card text. The fee is 0.1% of the amount, with 0.1 as the floor, formatted
 * through MoneyUtil.getCharge. The rl_sy layout with its VIP link is hidden in onResume for VIP
 * users. getPossiblTime turns a "yyyy-MM-dd HH:mm" time into the next day's date at 23:59.
 */
package com.dalbelix.wechat_creater.ui.activity.qqpreview;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.ui.activity.other.VipActivity;
import com.dalbelix.wechat_creater.util.MoneyUtil;
import com.dalbelix.wechat_creater.util.TimeToStringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class QQMakeCashDealWithPreviewActivity extends BaseActivity {

    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_charge1)
    TextView tvCharge1;
    @BindView(R.id.tv_charge2)
    TextView tvCharge2;
    @BindView(R.id.tv_charge3)
    TextView tvCharge3;
    @BindView(R.id.tv_bankcardinfo)
    TextView tvBankcardinfo;
    @BindView(R.id.rl_sy)
    RelativeLayout mSyLayout;
    @BindView(R.id.tv_goto_vip)
    TextView mGoToVipText;
    @BindView(R.id.tv_finish)
    TextView tvFinsh;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qqmake_cash_deal_with_preview;
    }


    @Override
    protected void initView() {
        setStatuBar(R.color.colorWhite);
        ButterKnife.bind(this);
        tvFinsh.setOnClickListener(v -> finish());
        mGoToVipText.setOnClickListener(v -> startActivity(new Intent(mActivity, VipActivity.class)));
    }

    protected void setStatuBar(int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The status bar is recoloured only on KITKAT (API 19) or newer.
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(colorId), true);
        }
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
        String time = intent.getStringExtra(FunctionCons.MAKECASH_TIME);
        // Drops the first five and the last three characters of the time. A "yyyy-MM-dd HH:mm:ss"
        // value leaves "MM-dd HH:mm".
        tvTime1.setText("预计"+time.substring(5,time.length()-3)+"前到账");
        // The same "¥"-prefixed amount fills both tvCharge1 and tvCharge3.
        String charge1 = "¥"+intent.getStringExtra(FunctionCons.MAKECASH_CHARGE);
        tvCharge1.setText(charge1);
        tvCharge3.setText(charge1);
        // The amount times 0.001. "250" gives 0.25, while "50" gives 0.05, which the next line
        // raises to "0.1". A non-numeric amount makes Float.valueOf throw NumberFormatException.
        float fee = (float) (Float.valueOf(intent.getStringExtra(FunctionCons.MAKECASH_CHARGE)) * 0.1 * 0.01);
        String ch = fee < 0.1 ? "0.1" : fee + "";
        ch = "¥"+ MoneyUtil.getCharge(ch);
        tvCharge2.setText(ch);
        tvBankcardinfo.setText(intent.getStringExtra(FunctionCons.MAKECASH_CARDINFO));

        checkVipNeed();
    }

    /**
     * 获取可能到账时间
     */
    private String getPossiblTime(String time) {
        // The input must match "yyyy-MM-dd HH:mm"; otherwise parse throws and the fallback below
        // is used.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date;
        try {
            date = simpleDateFormat.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);//将指定的时间设置与此日历
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // The default lenient Calendar rolls over month ends: day 31 plus one becomes the 1st
            // of the next month.
            calendar.set(Calendar.DAY_OF_MONTH, day + 1);
            return TimeToStringUtils.geFormatTime(calendar, "MM-dd 23:59");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure, today's date is formatted without adding a day.
        return TimeToStringUtils.geFormatTime(Calendar.getInstance(), "MM-dd 23:59");
    }
}
