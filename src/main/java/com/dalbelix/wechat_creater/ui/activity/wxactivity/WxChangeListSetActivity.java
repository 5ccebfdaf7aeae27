/*
 * Maintains change-detail records in the LooseChangeBean table. Adding inserts a record, a long
 * press deletes one, and both then rebuild the list from the table, newest charge_time first. The
 * balance is written to "change_balance" only when the preview is opened, and opening is refused
 * while the balance is empty.
 */
package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.greendao.gen.LooseChangeBeanDao;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.WxChangeListPreviewAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.LooseChangeBean;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxChangeListPreviewActivity;
import com.dalbelix.wechat_creater.util.MoneyTextWatcher;
import com.dalbelix.wechat_creater.util.SPUtil;
import com.dalbelix.wechat_creater.util.TimeToStringUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 零钱明细：记录存在 LooseChangeBean 表里，添加、长按删除。
 */
public class WxChangeListSetActivity extends BaseActivity {
    private EditText et_reason;
    private EditText et_time;
    private EditText et_charge;
    private EditText et_balance;
    private CheckBox cb_income;
    private ListView lv_change;
    /**
     * Holds the list the current adapter was built from; it is reassigned on every showRecords, so
     * a long-press position indexes it.
     */
    private List<LooseChangeBean> records;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_change_list_set;
    }

    @Override
    protected void initView() {
        setTitle("零钱明细");
        et_reason = findViewById(R.id.et_change_reason);
        et_time = findViewById(R.id.et_change_time);
        et_charge = findViewById(R.id.et_change_charge);
        // Both money fields use MoneyTextWatcher to shape the typed amount.
        et_charge.addTextChangedListener(new MoneyTextWatcher<>(et_charge));
        et_balance = findViewById(R.id.et_change_balance);
        et_balance.addTextChangedListener(new MoneyTextWatcher<>(et_balance));
        // Restores the balance saved the last time the preview was opened.
        et_balance.setText((String) SPUtil.get(mContext, "change_balance", ""));
        cb_income = findViewById(R.id.cb_change_income);
        lv_change = findViewById(R.id.lv_change);
        lv_change.setOnItemLongClickListener((parent, view, position, id) -> {
            // Deletes the entity at the pressed position and then reloads; returning true consumes
            // the long press.
            daoSession.getLooseChangeBeanDao().delete(records.get(position));
            showRecords();
            return true;
        });
        findViewById(R.id.bt_change_add).setOnClickListener(v -> onAdd());
        findViewById(R.id.bt_previews).setOnClickListener(v -> {
            if (Utils.isEmpty(et_balance.getText().toString())) {
                showToastShort("请输入当前余额");
                return;
            }
            // Saved here, not on every edit, so a balance typed without previewing is lost.
            SPUtil.put(mContext, "change_balance", et_balance.getText().toString());
            startActivity(new Intent(mContext, WxChangeListPreviewActivity.class));
        });
    }

    @Override
    protected void initData() {
        // The time field is prefilled with the current time as "yyyy-MM-dd HH:mm" and can be
        // edited before adding.
        et_time.setText(TimeToStringUtils.geFormatTime(Calendar.getInstance(), "yyyy-MM-dd HH:mm"));
        showRecords();
    }

    private void showRecords() {
        records = daoSession.getLooseChangeBeanDao().queryBuilder().orderDesc(LooseChangeBeanDao.Properties.Charge_time).list();
        // A new adapter is built on each reload instead of updating the old one.
        lv_change.setAdapter(new WxChangeListPreviewAdapter(mContext, WxChangeListPreviewActivity.toWxChange(records, null)));
    }

    private void onAdd() {
        String charge = et_charge.getText().toString();
        // Only the amount is required; reason and time may be empty.
        if (Utils.isEmpty(charge)) {
            showToastShort("请输入金额");
            return;
        }
        // Type 0 when the income box is checked and 1 otherwise; a null key lets the DAO assign
        // one.
        daoSession.getLooseChangeBeanDao().insert(new LooseChangeBean(null, cb_income.isChecked() ? 0 : 1,
                et_time.getText().toString(), et_reason.getText().toString(), charge));
        showRecords();
    }
}
