package com.dalbelix.wechat_creater.ui.activity.zfbsetactivity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.model.BankCardModel;
import com.dalbelix.wechat_creater.ui.activity.bankcard.BankCardListActivity;
import com.dalbelix.wechat_creater.ui.activity.zfbpreview.ZfbMakeCashPreviewActivity;
import com.dalbelix.wechat_creater.util.MoneyTextWatcher;
import com.dalbelix.wechat_creater.util.TimeToStringUtils;

import java.util.Calendar;

/**
 * 小支提现：金额、到账银行卡（银行卡库里选）、申请时间。
 */
public class ZfbMakeCashBillSetActivity extends BaseActivity {
    /**
     * Request code for the card picker; onActivityResult only reacts to this code.
     */
    private static final int REQUEST_CARD = 2;
    private EditText et_amount, et_time;
    private TextView tv_card;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_zfb_make_cash_bill_set;
    }

    @Override
    protected void initView() {
        setTitle("小支提现");
        et_amount = findViewById(R.id.et_amount);
        et_time = findViewById(R.id.et_time);
        tv_card = findViewById(R.id.tv_card);
        et_amount.addTextChangedListener(new MoneyTextWatcher<EditText>(et_amount));
        tv_card.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, BankCardListActivity.class);
            intent.putExtra(BankCardListActivity.Come_From, 40);
            startActivityForResult(intent, REQUEST_CARD);
        });
        findViewById(R.id.bt_previews).setOnClickListener(v -> preview());
    }

    @Override
    protected void initData() {
        // Default card text before any pick; a card chosen from the list replaces it in
        // onActivityResult.
        tv_card.setText(BankCardModel.getInstance(mContext).getRandomCardInfo());
        // Default time is now, in the "yyyy-MM-dd HH:mm" form; the user can edit it freely.
        et_time.setText(TimeToStringUtils.geFormatTime(Calendar.getInstance(), "yyyy-MM-dd HH:mm"));
    }

    private void preview() {
        String amount = et_amount.getText().toString();
        // Only the amount is required; card and time are passed as whatever text they hold, even
        // empty.
        if (amount.isEmpty()) {
            showToastShort("请输入提现金额");
            return;
        }
        Intent intent = new Intent(mContext, ZfbMakeCashPreviewActivity.class);
        intent.putExtra(FunctionCons.MAKECASH_CHARGE, amount);
        intent.putExtra(FunctionCons.MAKECASH_CARDINFO, tv_card.getText().toString());
        intent.putExtra(FunctionCons.MAKECASH_TIME, et_time.getText().toString());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data keeps the current card. A missing bank_card_id
        // is read as -1.
        if (requestCode == REQUEST_CARD && resultCode == RESULT_OK && data != null) {
            tv_card.setText(BankCardModel.getInstance(mContext).getBankCardInfo(data.getLongExtra("bank_card_id", -1)));
        }
    }
}
