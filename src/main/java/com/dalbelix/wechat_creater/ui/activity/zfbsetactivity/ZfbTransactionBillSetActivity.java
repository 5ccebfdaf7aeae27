package com.dalbelix.wechat_creater.ui.activity.zfbsetactivity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.ZfbShopUserBean;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.ui.activity.zfbpreview.ZfbTransactionPreviewActivity;
import com.dalbelix.wechat_creater.util.MoneyTextWatcher;
import com.dalbelix.wechat_creater.util.TimeToStringUtils;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 小支收款（fun_id 30）/ 小支转账（fun_id 41）：对方（小支角色）、金额、说明、时间。
 */
public class ZfbTransactionBillSetActivity extends BaseActivity {
    /**
     * Request code for the role editor; onActivityResult only reacts to this code.
     */
    private static final int REQUEST_PERSON = 1;
    private ImageView iv_person;
    private TextView tv_person;
    private EditText et_amount, et_note, et_time;
    /**
     * Null until a role is loaded or picked; preview refuses to run while it is null.
     */
    private ZfbShopUserBean person;
    private boolean transfer;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_zfb_transaction_bill_set;
    }

    @Override
    protected void initView() {
        // Any fun_id other than 41, including a missing extra, opens the 收款 form.
        transfer = getIntent().getIntExtra("fun_id", 30) == 41;
        setTitle(transfer ? "小支转账" : "小支收款");
        iv_person = findViewById(R.id.iv_person);
        tv_person = findViewById(R.id.tv_person);
        et_amount = findViewById(R.id.et_amount);
        et_note = findViewById(R.id.et_note);
        et_time = findViewById(R.id.et_time);
        et_note.setHint(transfer ? "转账说明" : "收款说明");
        et_amount.addTextChangedListener(new MoneyTextWatcher<EditText>(et_amount));
        findViewById(R.id.ll_person).setOnClickListener(v ->
                showUserEditDialog(person == null ? null : person.get_id(), REQUEST_PERSON, true));
        findViewById(R.id.bt_previews).setOnClickListener(v -> preview());
    }

    @Override
    protected void initData() {
        et_time.setText(TimeToStringUtils.geFormatTime(Calendar.getInstance(), "yyyy-MM-dd HH:mm"));
        List<ZfbShopUserBean> users = daoSession.getZfbShopUserBeanDao().loadAll();
        // The first saved role is the default. With no saved roles, person stays null until one is
        // picked.
        setPerson(users.isEmpty() ? null : users.get(0));
    }

    private void setPerson(ZfbShopUserBean bean) {
        person = bean;
        // A null bean clears person but leaves the previous avatar and name on screen.
        if (bean != null) {
            UserDataUtils.setImgUrl(mContext, iv_person, bean.getImage());
            tv_person.setText(bean.getName());
        }
    }

    private void preview() {
        String amount = et_amount.getText().toString();
        if (amount.isEmpty()) {
            showToastShort("请输入金额");
            return;
        }
        if (person == null) {
            showToastShort("请选择对方");
            return;
        }
        String note = et_note.getText().toString();
        Intent intent = new Intent(mContext, ZfbTransactionPreviewActivity.class);
        // fun_id is passed on so the preview shows the same kind (30 or 41) as this form.
        intent.putExtra("fun_id", transfer ? 41 : 30);
        intent.putExtra("person_id", person.get_id());
        intent.putExtra(FunctionCons.ZFB_AMOUNT, amount);
        // An empty note falls back to the plain word for the kind, "转账" or "收款".
        intent.putExtra(FunctionCons.ZFB_NOTE, note.isEmpty() ? (transfer ? "转账" : "收款") : note);
        intent.putExtra(FunctionCons.ZFB_TIME, et_time.getText().toString());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERSON && resultCode == RESULT_OK && data != null) {
            // An absent person_id is read as -1. If the dao has no role for the id, person becomes
            // null and preview is blocked again.
            setPerson(daoSession.getZfbShopUserBeanDao().load(data.getLongExtra("person_id", -1)));
        }
    }
}
