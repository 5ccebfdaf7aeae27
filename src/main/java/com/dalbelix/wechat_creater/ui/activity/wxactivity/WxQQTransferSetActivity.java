/*
 * Builds a transfer from an amount, a note, send and receive times and an accepted flag, then
 * opens the transfer preview for one of two apps. fun_id 34 selects QQ and any other value 小微; the
 * mode only decides the title and the preview class. Both times start at the same current second.
 */
package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.TransferBean;
import com.dalbelix.wechat_creater.ui.activity.qqpreview.QQTransferPreviewActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxTransferPreviewActivity;
import com.dalbelix.wechat_creater.util.MoneyTextWatcher;
import com.dalbelix.wechat_creater.util.TimeToStringUtils;

import java.util.Calendar;

/**
 * 转账：fun_id 19 小微、34 QQ。预览收到 TransferBean 的 JSON（"transfer"）。
 */
public class WxQQTransferSetActivity extends BaseActivity {
    private boolean qq;
    private EditText et_charge;
    private EditText et_context;
    private EditText et_sendtime;
    private EditText et_gettime;
    private CheckBox cb_hasget;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_qqtransfer_set;
    }

    @Override
    protected void initView() {
        // The default of 19 means a missing extra gives 小微 mode.
        qq = getIntent().getIntExtra("fun_id", 19) == 34;
        setTitle(qq ? "QQ转账" : "小微转账");
        et_charge = findViewById(R.id.et_transfer_charge);
        et_charge.addTextChangedListener(new MoneyTextWatcher<>(et_charge));
        et_context = findViewById(R.id.et_transfer_context);
        et_sendtime = findViewById(R.id.et_transfer_sendtime);
        et_gettime = findViewById(R.id.et_transfer_gettime);
        cb_hasget = findViewById(R.id.cb_transfer_hasget);
        findViewById(R.id.bt_previews).setOnClickListener(v -> onPreview());
    }

    @Override
    protected void initData() {
        // One timestamp feeds both fields, so the send and receive times start equal.
        String now = TimeToStringUtils.geFormatTime(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");
        et_sendtime.setText(now);
        et_gettime.setText(now);
    }

    private void onPreview() {
        String charge = et_charge.getText().toString();
        // Only the amount is required; the note and times are passed even when empty.
        if (Utils.isEmpty(charge)) {
            showToastShort("请输入金额");
            return;
        }
        TransferBean bean = new TransferBean();
        // The amount is stored exactly as typed, as a string, with no conversion.
        bean.setTran_change(charge);
        bean.setTran_context(et_context.getText().toString());
        bean.setTran_sendtime(et_sendtime.getText().toString());
        bean.setTran_gettime(et_gettime.getText().toString());
        bean.setTran_hasget(cb_hasget.isChecked());
        Intent intent = new Intent(mContext, qq ? QQTransferPreviewActivity.class : WxTransferPreviewActivity.class);
        // The preview gets the bean as JSON under "transfer", not as separate fields.
        intent.putExtra("transfer", new Gson().toJson(bean));
        startActivity(intent);
    }
}
