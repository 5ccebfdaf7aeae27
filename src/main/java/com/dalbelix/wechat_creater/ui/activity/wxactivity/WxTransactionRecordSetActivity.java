/*
 * Keeps the transaction record list directly in the TransactionRecordBean table. Each add inserts
 * a row and each long press deletes one, and showRecords reloads the list, newest time first,
 * after every change. New rows take their icon from the chosen person. That person starts as the
 * saved first person and can be replaced through the user dialog. The preview button passes no
 * extras.
 */
package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.greendao.gen.TransactionRecordBeanDao;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.WxTransactionRecordAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.bean.TransactionRecordBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxTransactionRecordPreviewActivity;
import com.dalbelix.wechat_creater.util.MoneyTextWatcher;
import com.dalbelix.wechat_creater.util.SPUtil;
import com.dalbelix.wechat_creater.util.TimeToStringUtils;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 交易记录：记录存在 TransactionRecordBean 表里，添加、长按删除；图标取角色库的头像。
 */
public class WxTransactionRecordSetActivity extends BaseActivity {
    /**
     * Id of the chosen person, passed to the user dialog as its current person.
     */
    private Long person_id;
    /**
     * Image stored with each new row. Changing the person affects only rows added afterwards.
     */
    private String icon;
    private EditText et_title;
    private EditText et_time;
    private EditText et_charge;
    private EditText et_other;
    private CheckBox cb_isget;
    private ListView lv_record;
    /**
     * The same list the adapter shows, so a long-press position maps to its row.
     */
    private List<TransactionRecordBean> records;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_transaction_record_set;
    }

    @Override
    protected void initView() {
        setTitle("交易记录");
        et_title = findViewById(R.id.et_record_title);
        et_time = findViewById(R.id.et_record_time);
        et_charge = findViewById(R.id.et_record_charge);
        et_charge.addTextChangedListener(new MoneyTextWatcher<>(et_charge));
        et_other = findViewById(R.id.et_record_other);
        cb_isget = findViewById(R.id.cb_record_isget);
        lv_record = findViewById(R.id.lv_record);
        lv_record.setOnItemLongClickListener((parent, view, position, id) -> {
            // Deletes the entity at that position, then reloads, because the adapter's list is
            // replaced rather than edited.
            daoSession.getTransactionRecordBeanDao().delete(records.get(position));
            showRecords();
            return true;
        });
        // Request code 1, with a false flag; the picked person comes back through
        // onActivityResult.
        findViewById(R.id.ll_record_person).setOnClickListener(v -> showUserEditDialog(person_id, 1, false));
        findViewById(R.id.bt_record_add).setOnClickListener(v -> onAdd());
        findViewById(R.id.bt_previews).setOnClickListener(v -> {
            startActivity(new Intent(mContext, WxTransactionRecordPreviewActivity.class));
        });
    }

    @Override
    protected void initData() {
        // Starts with the saved first person's id and image; the image defaults to an empty string
        // when none is saved.
        setIcon((Long) SPUtil.get(mContext, "person_1_id", null), (String) SPUtil.get(mContext, "person_1_i", ""));
        // The time is set once, to the current minute, and is not reset after each add, so several
        // rows can share it unless it is edited.
        et_time.setText(TimeToStringUtils.geFormatTime(Calendar.getInstance(), "yyyy-MM-dd HH:mm"));
        showRecords();
    }

    private void setIcon(Long id, String image) {
        person_id = id;
        icon = image;
        UserDataUtils.setImgUrl(mContext, findViewById(R.id.iv_record_person), image);
    }

    private void showRecords() {
        // Reloads every row, newest first by the time column, and gives the list a new adapter
        // each time.
        records = daoSession.getTransactionRecordBeanDao().queryBuilder().orderDesc(TransactionRecordBeanDao.Properties.Time).list();
        lv_record.setAdapter(new WxTransactionRecordAdapter(mContext, records));
    }

    private void onAdd() {
        String charge = et_charge.getText().toString();
        if (Utils.isEmpty(charge)) {
            showToastShort("请输入金额");
            return;
        }
        // A null id lets the DAO assign one. The charge is stored exactly as typed.
        daoSession.getTransactionRecordBeanDao().insert(new TransactionRecordBean(null, icon, cb_isget.isChecked(),
                et_time.getText().toString(), et_title.getText().toString(), charge, et_other.getText().toString()));
        showRecords();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result is read as a person pick. An id that finds no person keeps the
        // current one.
        if (resultCode == RESULT_OK && data != null) {
            ShopUserBean bean = SQLdaoManager.queryShopUserById(data.getLongExtra("person_id", -1));
            if (bean != null) {
                setIcon(bean.get_id(), bean.getImage());
            }
        }
    }
}
