/*
 * Builds a balance page preview. The user enters a current balance and adds detail rows, newest
 * first. preview() then computes each row's running balance and sends the balance and rows to
 * ZfbChargePreviewActivity. rows lives only in memory and is handed to the adapter at
 * construction.
 */
package com.dalbelix.wechat_creater.ui.activity.zfbsetactivity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.ZfbChargeAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.zfbChargeBean;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.ui.activity.zfbpreview.ZfbChargePreviewActivity;
import com.dalbelix.wechat_creater.util.MoneyTextWatcher;
import com.dalbelix.wechat_creater.util.TimeToStringUtils;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 小支余额：余额和余额明细（新加的一条排在最前）。
 */
public class ZfbChargeSetActivity extends BaseActivity {
    private EditText et_balance, et_title, et_price, et_time;
    /**
     * Read by preview() and put into the intent as a Serializable extra, which the ArrayList type
     * allows.
     */
    private final ArrayList<zfbChargeBean> rows = new ArrayList<>();
    private ZfbChargeAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_zfb_charge_set;
    }

    @Override
    protected void initView() {
        setTitle("小支余额");
        et_balance = findViewById(R.id.et_balance);
        et_title = findViewById(R.id.et_title);
        et_price = findViewById(R.id.et_price);
        et_time = findViewById(R.id.et_time);
        et_balance.addTextChangedListener(new MoneyTextWatcher<EditText>(et_balance));
        // A null balance is passed here, while the preview page passes the real one.
        adapter = new ZfbChargeAdapter(mContext, rows, null);
        ((ListView) findViewById(R.id.lv_rows)).setAdapter(adapter);
        findViewById(R.id.bt_add).setOnClickListener(v -> addRow());
        findViewById(R.id.bt_previews).setOnClickListener(v -> preview());
    }

    @Override
    protected void initData() {
        et_time.setText(TimeToStringUtils.geFormatTime(Calendar.getInstance(), "yyyy-MM-dd HH:mm"));
    }

    private void addRow() {
        String price = et_price.getText().toString().trim();
        if (price.isEmpty()) {
            showToastShort("请输入明细金额");
            return;
        }
        // BigDecimal parses the amount only to validate it: 12.5 or -3 pass, while 12a fails. The
        // original string is what gets stored.
        try {
            new BigDecimal(price);
        } catch (NumberFormatException e) {
            showToastShort("请输入正确的金额");
            return;
        }
        zfbChargeBean bean = new zfbChargeBean();
        bean.setIcon(UserDataUtils.randomImage());
        bean.setTitle(et_title.getText().toString());
        bean.setTime(et_time.getText().toString());
        // An amount without a leading minus gets a plus sign, so 8.00 becomes +8.00. BigDecimal
        // accepts the + when preview() parses it.
        bean.setPrice(price.startsWith("-") ? price : "+" + price);
        // Inserting at 0 keeps the newest row first, and the balance loop in preview() depends on
        // that order.
        adapter.insert(bean, 0);
        // The title and price are cleared, but the time is kept for the next row.
        et_title.setText("");
        et_price.setText("");
    }

    private void preview() {
        String balance = et_balance.getText().toString();
        // Only an empty balance is refused.
        if (balance.isEmpty()) {
            showToastShort("请输入余额");
            return;
        }
        // 每条之后的余额：最新一条之后是当前余额，往前依次减去后一条的金额
        BigDecimal total = new BigDecimal(balance);
        // Example: with balance 100 and rows +20 (newest) then -5, row one shows 100 and the total
        // becomes 80. Row two then shows 80, and the total becomes 85.
        for (zfbChargeBean bean : rows) {
            // toPlainString avoids exponent notation such as 1E+3 in the shown totals.
            bean.setTotalPrice(total.toPlainString());
            total = total.subtract(new BigDecimal(bean.getPrice()));
        }
        Intent intent = new Intent(mContext, ZfbChargePreviewActivity.class);
        intent.putExtra(FunctionCons.ZFB_BALANCE, balance);
        // The list travels by serialization, so the preview receives copies that carry the totals
        // set above.
        intent.putExtra(FunctionCons.ZFB_ROWS, rows);
        startActivity(intent);
    }
}
