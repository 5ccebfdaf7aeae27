/*
 * Reads a payee name and an amount, then opens a payment preview with them as the extras name and
 * charge. Subclasses reuse the form and change only the preview target, through previewIntent.
 */
package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import android.content.Intent;
import android.widget.EditText;

import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxPayPreviewActivity;
import com.dalbelix.wechat_creater.util.MoneyTextWatcher;

/**
 * 小微支付：收款方和金额。
 */
public class WxPaySetActivity extends BaseActivity {
    protected EditText et_name;
    protected EditText et_charge;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_pay_set;
    }

    @Override
    protected void initView() {
        setTitle("小微支付");
        et_name = findViewById(R.id.et_pay_name);
        et_charge = findViewById(R.id.et_pay_charge);
        et_charge.addTextChangedListener(new MoneyTextWatcher<>(et_charge));
        findViewById(R.id.bt_previews).setOnClickListener(v -> onPreview());
    }

    @Override
    protected void initData() {
    }

    /**
     * Override point: onPreview adds the name and charge extras to whatever intent this returns.
     */
    protected Intent previewIntent() {
        return new Intent(mContext, WxPayPreviewActivity.class);
    }

    private void onPreview() {
        String charge = et_charge.getText().toString();
        // Only the amount is required; an empty name is passed through.
        if (Utils.isEmpty(charge)) {
            showToastShort("请输入金额");
            return;
        }
        startActivity(previewIntent().putExtra("name", et_name.getText().toString()).putExtra("charge", charge));
    }
}
