/*
 * Shows a full-screen preview: the chosen image file as the background, with the balance and coin
 * amounts drawn over it. setAmountText keeps at most two decimals and draws them smaller and
 * raised, through CustomSuperscriptSpan and AbsoluteSizeSpan. Both amount views can be dragged
 * sideways through onTouch, which uses the x and y fields for the touch-down point. The rl_sy
 * layout with its link to VipActivity is hidden in onResume whenever DataSaveUtils reports VIP.
 */
package com.dalbelix.wechat_creater.ui.activity.qqpreview;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.MetricAffectingSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.ui.activity.other.VipActivity;

public class QQCountPreviewActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.tv_countcharge)
    TextView tvCountcharge;
    @BindView(R.id.tv_qqcoincharge)
    TextView tvQqcoincharge;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.v_back)
    View vBack;
    @BindView(R.id.rl_sy)
    RelativeLayout mSyLayout;
    @BindView(R.id.tv_goto_vip)
    TextView mGoToVipText;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qqcount_preview;
    }

    @Override
    protected void initView() {
        // The @BindView fields stay null until a ButterKnife bind has run, so it must come before
        // the listeners below. onCreate binds as well.
        ButterKnife.bind(this);
        tvCountcharge.setOnTouchListener(this);
        tvQqcoincharge.setOnTouchListener(this);
        vBack.setOnClickListener(v -> finish());
        mGoToVipText.setOnClickListener(v -> startActivity(new Intent(mActivity, VipActivity.class)));
    }

    @Override
    protected void onResume() {
        // This is checked on every resume, so coming back from VipActivity after becoming VIP
        // hides the layout without a restart.
        mSyLayout.setVisibility(DataSaveUtils.getInstance().isVip() ? View.GONE : View.VISIBLE);
        super.onResume();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The BitmapDrawable decodes the image file at the path passed in by QQCountSetActivity.
        BitmapDrawable drawable = new BitmapDrawable(intent.getStringExtra(FunctionCons.QQCOUNT_BGPATH));
        rlBg.setBackground(drawable);
        String countCharge = intent.getStringExtra(FunctionCons.QQCOUNT_CHARGE);
        String qqcoinCharge = intent.getStringExtra(FunctionCons.QQCOUNT_QQCOIN);
        setAmountText(tvCountcharge, countCharge);
        setAmountText(tvQqcoincharge, qqcoinCharge);
        checkVipNeed();
    }

    /**
     * Splits on dots but uses only the first two pieces. For example "1234.567" gives "1234" plus
     * ".56", because the decimal part is cut to the dot and two digits. The spans then cover
     * indexes 4 to 7. "12." splits to just "12", so the dot is dropped and no span is set. Empty
     * text clears the view.
     */
    private void setAmountText(TextView view, String text) {
        if (null == view || TextUtils.isEmpty(text)) {
            view.setText("");
            return;
        }
        String floatText = "";
        if (text.contains(".")) {
            String[] temp = text.split("\\.");
            text = temp[0];
            if (temp.length > 1)
                floatText = "." + temp[1];
            if (floatText.length() > 3)
                floatText = floatText.substring(0, 3);
        }
        String showText = text + floatText;
        SpannableString ss = new SpannableString(showText);
        if (!TextUtils.isEmpty(floatText)) {
            // This is half the view's text size in scaled pixels: 40px at a scaledDensity of 2
            // gives 10. The span below reads it as dip because its second argument is true.
            float pt = view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity / 2;
            int start = text.length();
            int end = showText.length();
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) pt, true);
            // Ascent is negative, so 0.3 raises the decimals by 30% of the ascent.
            CustomSuperscriptSpan css = new CustomSuperscriptSpan(0.3f);
            ss.setSpan(css, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(ass, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(ss);
    }

    /**
     * 去设置右小角数字
     */
    class CustomSuperscriptSpan extends MetricAffectingSpan {
        /**
         * Amount by which to raise the text or lower text relative to the
         * existing baseline, as a percentage of ascent.
         */
        private final float mShiftPercentage;

        /**
         * @param shiftPercentage Amount by which to raise the text or lower text relative to the
         *                        existing baseline, as a ratio of ascent. A positive amount raises
         *                        the text, while a negative amount lowers the text.
         */
        CustomSuperscriptSpan(float shiftPercentage) {
            mShiftPercentage = shiftPercentage;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // For example an ascent of -30 adds -9 to baselineShift, which draws the text 9px
            // higher. The int cast truncates toward zero.
            ds.baselineShift += (int) (ds.ascent() * mShiftPercentage);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // Measuring needs the same shift as drawing, so the line height allows for the raised
            // text.
            paint.baselineShift += (int) (paint.ascent() * mShiftPercentage);
        }
    }

    /**
     * Touch-down position in the touched view's own coordinates, shared by both draggable views.
     */
    float x = 0;
    float y = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                switch (v.getId()) {
                    case R.id.tv_countcharge:
                        // getX is relative to the view, and the view moves with each step. So each
                        // MOVE adds only the new offset since the last one, not the total since
                        // touch-down.
                        setViewLocation(tvCountcharge, (int) (event.getX() - x), (int) (event.getY() - y));
                        break;
                    case R.id.tv_qqcoincharge:
                        setViewLocation(tvQqcoincharge, (int) (event.getX() - x), (int) (event.getY() - y));
                        break;
                }
                break;
        }
        return true;
    }

    private void setViewLocation(TextView view, int x, int y) {
        // Only the horizontal position changes; the y argument has no effect on the view.
        float tranX = view.getTranslationX() + x;

        view.setTranslationX(tranX);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds once the content view exists; initView binds again.
        ButterKnife.bind(this);
    }
}
