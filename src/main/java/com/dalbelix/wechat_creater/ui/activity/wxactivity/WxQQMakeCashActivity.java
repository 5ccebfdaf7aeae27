/*
 * One withdrawal form serves two modes, chosen by the fun_id extra: 33 selects QQ mode and any
 * other value selects 小微 mode. The mode picks the title, which checkbox is hidden, the time
 * format, the card list's origin and the preview screen. A random bank card is shown on start and
 * can be replaced through the card list, whose result comes back to onActivityResult. onPreview
 * checks the amount and, in QQ mode, the length of the time. It then passes time, amount, card
 * text and the fee flag to the chosen preview.
 */
package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.model.BankCardModel;
import com.dalbelix.wechat_creater.ui.activity.bankcard.BankCardListActivity;
import com.dalbelix.wechat_creater.ui.activity.qqpreview.QQMakeCashDealWithPreviewActivity;
import com.dalbelix.wechat_creater.ui.activity.qqpreview.QQMakeCashHasgetPreviewActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxMakeCashPreviewActivity;
import com.dalbelix.wechat_creater.util.MoneyTextWatcher;
import com.dalbelix.wechat_creater.util.MoneyUtil;
import com.dalbelix.wechat_creater.util.TimeToStringUtils;

import java.util.Calendar;

/**
 * 提现：fun_id 22 小微（可选服务费）、33 QQ（处理中或已到账）。
 */
public class WxQQMakeCashActivity extends BaseActivity {
    private boolean qq;
    private String cardInfo;
    private EditText et_charge;
    private EditText et_time;
    private TextView tv_card;
    private CheckBox cb_charge;
    private CheckBox cb_hasget;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_qqmake_cash;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to 22, so only an explicit 33 gives QQ mode.
        qq = getIntent().getIntExtra("fun_id", 22) == 33;
        setTitle(qq ? "QQ提现" : "小微提现");
        et_charge = findViewById(R.id.et_makecash_charge);
        et_charge.addTextChangedListener(new MoneyTextWatcher<>(et_charge));
        et_time = findViewById(R.id.et_makecash_time);
        tv_card = findViewById(R.id.tv_makecash_card);
        cb_charge = findViewById(R.id.cb_makecash_charge);
        cb_hasget = findViewById(R.id.cb_makecash_hasget);
        (qq ? cb_charge : cb_hasget).setVisibility(View.GONE);
        // Request code 1. Come_From tells the card list which mode opened it.
        tv_card.setOnClickListener(v -> startActivityForResult(new Intent(mContext, BankCardListActivity.class)
                .putExtra(BankCardListActivity.Come_From, qq ? 33 : 22), 1));
        findViewById(R.id.bt_previews).setOnClickListener(v -> onPreview());
    }

    @Override
    protected void initData() {
        // QQ 的预览按 "yyyy-MM-dd HH:mm:ss" 截取，要带秒
        et_time.setText(TimeToStringUtils.geFormatTime(Calendar.getInstance(), qq ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm"));
        // Starts with the text of a random card from the card model.
        setCard(BankCardModel.getInstance(mContext).getRandomCardInfo());
    }

    private void setCard(String info) {
        // cardInfo is what the preview receives; the label only adds a prefix to it.
        cardInfo = info;
        tv_card.setText("到账银行卡：" + info);
    }

    private void onPreview() {
        String charge = et_charge.getText().toString();
        if (Utils.isEmpty(charge)) {
            showToastShort("请输入金额");
            return;
        }
        // Checks length only, not format: the text needs at least 19 characters, the length of the
        // pattern. A time without seconds, 16 characters, is rejected.
        if (qq && et_time.getText().length() < "yyyy-MM-dd HH:mm:ss".length()) {
            showToastShort("请输入时间，如 2019-03-12 15:30:00");
            return;
        }
        // 小微 mode always goes to its own preview. In QQ mode the arrived checkbox chooses between
        // the arrived screen and the processing screen.
        Intent intent = new Intent(mContext, !qq ? WxMakeCashPreviewActivity.class
                : cb_hasget.isChecked() ? QQMakeCashHasgetPreviewActivity.class : QQMakeCashDealWithPreviewActivity.class);
        intent.putExtra(FunctionCons.MAKECASH_TIME, et_time.getText().toString());
        intent.putExtra(FunctionCons.MAKECASH_CHARGE, MoneyUtil.getCharge(charge));
        intent.putExtra(FunctionCons.MAKECASH_CARDINFO, cardInfo);
        // Sent in both modes, even though its box is hidden in QQ mode.
        intent.putExtra(FunctionCons.MAKECASH_ISNEEDCHARGE, cb_charge.isChecked());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the card list is started for a result here, so the request code is not checked. A
        // missing id is looked up as -1.
        if (resultCode == RESULT_OK && data != null) {
            setCard(BankCardModel.getInstance(mContext).getBankCardInfo(data.getLongExtra("bank_card_id", -1)));
        }
    }
}
