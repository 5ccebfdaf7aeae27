/*
 * Takes a balance and opens the charge preview with it as the "charge" extra; nothing is stored,
 * so the field starts empty each time.
 */
package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import android.content.Intent;
import android.widget.EditText;

import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxChargePreviewActivity;
import com.dalbelix.wechat_creater.util.MoneyTextWatcher;

/**
 * 小微零钱：余额。
 */
public class WxFunChargeSetActivity extends BaseActivity {
    private EditText et_balance;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_fun_charge_set;
    }

    @Override
    protected void initView() {
        setTitle("小微零钱");
        et_balance = findViewById(R.id.et_charge_balance);
        // Input is shaped by MoneyTextWatcher, and the text it leaves is what gets passed on.
        et_balance.addTextChangedListener(new MoneyTextWatcher<>(et_balance));
        findViewById(R.id.bt_previews).setOnClickListener(v -> onPreview());
    }

    /**
     * Nothing is loaded because the balance is not persisted.
     */
    @Override
    protected void initData() {
    }

    private void onPreview() {
        String charge = et_balance.getText().toString();
        // An empty field blocks the preview with a toast.
        if (Utils.isEmpty(charge)) {
            showToastShort("请输入金额");
            return;
        }
        startActivity(new Intent(mContext, WxChargePreviewActivity.class).putExtra("charge", charge));
    }
}
