package com.dalbelix.wechat_creater.ui.activity.zfbsetactivity;

import android.content.Intent;
import android.widget.EditText;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.ui.activity.zfbpreview.ZfbYuebaoPreviewActivity;
import com.dalbelix.wechat_creater.util.MoneyTextWatcher;

/**
 * 余额宝：总金额、昨日收益、累计收益（收益空着时为 0）。
 */
public class ZfbYuebaoSetActivity extends BaseActivity {
    private EditText et_total, et_yesterday, et_gain;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_zfb_yuebao_set;
    }

    @Override
    protected void initView() {
        setTitle("余额宝");
        et_total = findViewById(R.id.et_total);
        et_yesterday = findViewById(R.id.et_yesterday);
        et_gain = findViewById(R.id.et_gain);
        // All three fields get the money watcher, so each holds at most 2 decimals.
        for (EditText et : new EditText[]{et_total, et_yesterday, et_gain}) {
            et.addTextChangedListener(new MoneyTextWatcher<EditText>(et));
        }
        findViewById(R.id.bt_previews).setOnClickListener(v -> preview());
    }

    @Override
    protected void initData() {
    }

    private void preview() {
        String total = et_total.getText().toString();
        // Only the total is required; the two gain fields default to "0" through orZero.
        if (total.isEmpty()) {
            showToastShort("请输入总金额");
            return;
        }
        Intent intent = new Intent(mContext, ZfbYuebaoPreviewActivity.class);
        intent.putExtra(FunctionCons.ZFB_BALANCE, total);
        intent.putExtra(FunctionCons.ZFB_YEB_YESTERDAY, orZero(et_yesterday));
        intent.putExtra(FunctionCons.ZFB_YEB_GAIN, orZero(et_gain));
        startActivity(intent);
    }

    /**
     * An empty field becomes "0", so the preview always gets number text. Anything else passes as
     * typed.
     */
    private static String orZero(EditText et) {
        String s = et.getText().toString();
        return s.isEmpty() ? "0" : s;
    }
}
