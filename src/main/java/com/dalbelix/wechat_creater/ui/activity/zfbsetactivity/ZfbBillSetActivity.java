/*
 * Edits the small-pay bill list kept in the ZfbBillBean table. initData loads the table into
 * bills, which the adapter shows. addBill inserts into the table and appends to bills, and the
 * adapter's delete callback removes the table row by key. The selected ZfbShopUserBean supplies
 * each new bill's image and a default title; it starts as the first stored user and is replaced
 * through showUserEditDialog. The preview button opens ZfbBillPreviewActivity, which loads the
 * table on its own.
 */
package com.dalbelix.wechat_creater.ui.activity.zfbsetactivity;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.ZfbBillSetAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.ZfbBillBean;
import com.dalbelix.wechat_creater.bean.ZfbShopUserBean;
import com.dalbelix.wechat_creater.ui.activity.zfbpreview.ZfbBillPreviewActivity;
import com.dalbelix.wechat_creater.util.MoneyTextWatcher;
import com.dalbelix.wechat_creater.util.MoneyUtil;
import com.dalbelix.wechat_creater.util.TimeToStringUtils;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 小支账单：账单存在数据库，在这里添加、删除；图标取自选中的小支角色。
 */
public class ZfbBillSetActivity extends BaseActivity {
    // 下标即 ZfbBillBean.bill_type（0-5），决定列表里金额的正负号
    private static final String[] TYPES = {"收入", "不计收支", "支出", "转账", "提现", "红包"};
    /**
     * Request code passed to showUserEditDialog and matched in onActivityResult.
     */
    private static final int REQUEST_PERSON = 1;
    private ImageView iv_person;
    private TextView tv_person;
    private EditText et_title, et_amount, et_time;
    private Spinner sp_type;
    private CheckBox cb_closed;
    /**
     * Null when no small-pay user exists or the picked id loads nothing. addBill then stores a
     * null image.
     */
    private ZfbShopUserBean person;
    private List<ZfbBillBean> bills;
    private ZfbBillSetAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_zfb_bill_set;
    }

    @Override
    protected void initView() {
        setTitle("小支账单");
        iv_person = findViewById(R.id.iv_person);
        tv_person = findViewById(R.id.tv_person);
        et_title = findViewById(R.id.et_title);
        et_amount = findViewById(R.id.et_amount);
        et_time = findViewById(R.id.et_time);
        sp_type = findViewById(R.id.sp_type);
        cb_closed = findViewById(R.id.cb_closed);
        et_amount.addTextChangedListener(new MoneyTextWatcher<EditText>(et_amount));
        // Spinner positions match the TYPES indices, so addBill stores getSelectedItemPosition
        // directly as the type.
        sp_type.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, TYPES));
        findViewById(R.id.ll_person).setOnClickListener(v ->
                showUserEditDialog(person == null ? null : person.get_id(), REQUEST_PERSON, true));
        findViewById(R.id.bt_add).setOnClickListener(v -> addBill());
        findViewById(R.id.bt_previews).setOnClickListener(v ->
                startActivity(new Intent(mContext, ZfbBillPreviewActivity.class)));
    }

    @Override
    protected void initData() {
        // The default time is now, as month-day hour:minute. The field stays editable and is
        // stored as plain text.
        et_time.setText(TimeToStringUtils.geFormatTime(Calendar.getInstance(), "MM-dd HH:mm"));
        List<ZfbShopUserBean> users = daoSession.getZfbShopUserBeanDao().loadAll();
        // An empty table leaves person null and the header fields untouched.
        setPerson(users.isEmpty() ? null : users.get(0));
        bills = daoSession.getZfbBillBeanDao().loadAll();
        adapter = new ZfbBillSetAdapter(mContext, bills);
        // The callback deletes the table row by the id the adapter passes.
        adapter.setItemDeleteListener((pos, id) -> daoSession.getZfbBillBeanDao().deleteByKey(id));
        ((ListView) findViewById(R.id.lv_bills)).setAdapter(adapter);
    }

    private void setPerson(ZfbShopUserBean bean) {
        person = bean;
        // A null bean clears person but leaves the previous image, name and title on screen.
        if (bean != null) {
            UserDataUtils.setImgUrl(mContext, iv_person, bean.getImage());
            tv_person.setText(bean.getName());
            // Picking a person overwrites any title typed so far.
            et_title.setText(bean.getName());
        }
    }

    private void addBill() {
        String amount = et_amount.getText().toString();
        // Only an empty amount is refused. Any other text goes to MoneyUtil.getCharge as it is.
        if (amount.isEmpty()) {
            showToastShort("请输入金额");
            return;
        }
        // Arguments in order: null id, image, title, time, type index, state text (交易关闭 when the
        // box is checked, otherwise 交易成功), and the amount from MoneyUtil.getCharge.
        ZfbBillBean bill = new ZfbBillBean(null, person == null ? null : person.getImage(),
                et_title.getText().toString(), et_time.getText().toString(), sp_type.getSelectedItemPosition(),
                cb_closed.isChecked() ? "交易关闭" : "交易成功", MoneyUtil.getCharge(amount));
        daoSession.getZfbBillBeanDao().insert(bill);
        bills.add(bill);
        adapter.notifyDataSetChanged();
        // Only the amount is cleared, so the title, time, type and person carry over to the next
        // bill.
        et_amount.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERSON && resultCode == RESULT_OK && data != null) {
            setPerson(daoSession.getZfbShopUserBeanDao().load(data.getLongExtra("person_id", -1)));
        }
    }
}
