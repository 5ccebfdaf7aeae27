/*
 * Extends the payment form with a time field, prefilled with the current time to the second. It
 * sends the preview to the payment-success screen, with that time added as the extra time.
 */
package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import android.content.Intent;
import android.widget.EditText;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxPaySuccessPreviewActivity;
import com.dalbelix.wechat_creater.util.TimeToStringUtils;

import java.util.Calendar;

/**
 * 支付成功：收款方、金额和时间。
 */
public class WxPaySuccessSetActivity extends WxPaySetActivity {
    private EditText et_time;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_pay_success_set;
    }

    @Override
    protected void initView() {
        // super.initView binds the shared fields and the preview button before this layout's time
        // field is looked up.
        super.initView();
        setTitle("支付成功");
        et_time = findViewById(R.id.et_pay_time);
    }

    @Override
    protected void initData() {
        et_time.setText(TimeToStringUtils.geFormatTime(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    protected Intent previewIntent() {
        // The time extra is added here, and the parent's onPreview then adds name and charge to
        // this same intent.
        return new Intent(mContext, WxPaySuccessPreviewActivity.class).putExtra("time", et_time.getText().toString());
    }
}
