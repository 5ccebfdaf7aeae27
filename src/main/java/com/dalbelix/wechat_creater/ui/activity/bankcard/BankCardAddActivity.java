/*
 * Adds a new bank card record or edits an existing one, depending on whether a "bank_card_id"
 * extra arrives. initData reads that id, with -1 meaning add mode. It then either loads the
 * matching bean from the shared BankCardModel, or builds a fresh bean preset to the first bank and
 * hides the delete button. The bank chooser dialog writes the chosen name and icon into that same
 * bean. The save button copies the last-4 and note fields into it, then updates or inserts the
 * record before closing. Every handler works on the databean and bank_card_id set in initData.
 */
package com.dalbelix.wechat_creater.ui.activity.bankcard;

import android.view.View;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.BankCardBean;
import com.dalbelix.wechat_creater.model.BankCardModel;
import com.dalbelix.wechat_creater.ui.dialog.CenterDialog;
import com.dalbelix.wechat_creater.util.CardLast4TextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardAddActivity extends BaseActivity {

    /**
     * card_names and card_image_ids are parallel arrays of ten entries each, so one dialog
     * position picks both. For example, position 2 gives the third name and R.mipmap.gsyh. Keep
     * their order and length in step.
     */
    private String[] card_names = {"中国银行", "中国农业银行", "中国工商银行", "中国建设银行","中国民生银行","中国招商银行","交通银行",
            "中国邮政储蓄","浦发银行","农村信用社"};
    private int[] card_image_ids = {R.mipmap.zgyh, R.mipmap.nyyh, R.mipmap.gsyh, R.mipmap.jians,
            R.mipmap.msyh, R.mipmap.zsyh, R.mipmap.jtyh, R.mipmap.yzcx, R.mipmap.pfyh, R.mipmap.ncxys};
    private BankCardBean databean;
    private TextView tv_bankname;
    private EditText et_last4;
    private EditText et_tip;
    private BankCardModel cardModel;
    /**
     * Holds -1 for a new card; any other value is the id of the record being edited.
     */
    private Long bank_card_id;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bank_card_add;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.add_card));
        initStatuBar();
        findViewById(R.id.cl_choose_bank).setOnClickListener(v -> showCardChooseDialog());
        tv_bankname = findViewById(R.id.tv_group_set_name);
        et_last4 = findViewById(R.id.et_card_last4);
        et_tip = findViewById(R.id.et_card_tip);
        findViewById(R.id.bt_card_ok).setOnClickListener(v->savaCardDate());
        et_last4.addTextChangedListener(new CardLast4TextWatcher(et_last4));
        findViewById(R.id.bt_card_del).setOnClickListener(v->deleteCard());
    }

    /**
     * The delete button is hidden in add mode, so this only runs while editing an existing id.
     */
    private void deleteCard() {
        cardModel.deleteMsgById(bank_card_id);
        finish();
    }

    /**
     * An empty last-4 field stops the save with a toast. Otherwise last4 and tip go onto databean,
     * which is created here if it is still null. The -1 marker then chooses between update and
     * insert, and the screen closes either way.
     */
    private void savaCardDate() {
        if (et_last4.getText().toString().isEmpty()) {
            showToastShort(getString(R.string.last4_notnull));
            return;
        }
        if (databean == null) {
            databean = new BankCardBean();
        }
        databean.setLast4(et_last4.getText().toString());
        databean.setTip(et_tip.getText().toString());
        if (bank_card_id != -1) {
            cardModel.updata(databean);
            finish();
        } else {
            cardModel.addNewMsg(databean);
            finish();
        }

    }

    @Override
    protected void initData() {
        // A missing extra yields -1, which selects add mode below.
        bank_card_id = getIntent().getLongExtra("bank_card_id", -1);
        cardModel = BankCardModel.getInstance(mContext);
        if (bank_card_id != -1) {
            setTitle(getString(R.string.edit_card));
            databean = cardModel.getCardById(bank_card_id);
            setDate2View();
        } else {
            databean = new BankCardBean();
            // A new card defaults to the first bank, so saving without opening the chooser still
            // stores a name and an icon. The icon is kept as the decimal string of the resource
            // id.
            databean.setName(card_names[0]);
            databean.setIcon(String.valueOf(card_image_ids[0]));
            databean.set_id(null);
            findViewById(R.id.bt_card_del).setVisibility(View.GONE);
        }
    }

    /**
     * 银行数据分发
     */
    private void setDate2View() {
        if (databean != null) {
            tv_bankname.setText(databean.getName());
            // String.valueOf turns whatever getLast4 returns into text before it is shown.
            et_last4.setText(String.valueOf(databean.getLast4()));
            et_tip.setText(databean.getTip());
        }
    }

    /**
     * Each bank name is wrapped in a one-key map because SimpleAdapter binds the "name" key to
     * tv_item_text in each row. The clicked position then indexes both parallel arrays.
     */
    private void showCardChooseDialog() {
        List<Map<String, String>> datas = new ArrayList<>();
        for (String one : card_names) {
            Map<String, String> map = new HashMap<>();
            map.put("name", one);
            datas.add(map);
        }
        CenterDialog dialog = new CenterDialog(mContext, R.layout.dialog_onlylistview_layout, null);
        SimpleAdapter adapter = new SimpleAdapter(mContext, datas, R.layout.item_onlyname_layout,
                new String[]{"name"}, new int[]{R.id.tv_item_text});
        dialog.show();
        dialog.initListView(R.id.lv_dialog_list, adapter, (position, id) -> {
            tv_bankname.setText(card_names[position]);
            if (databean == null) {
                databean = new BankCardBean();
            }
            try {
                databean.setIcon(String.valueOf(card_image_ids[position]));
            } catch (Exception e) {
                e.printStackTrace();
            }
            databean.setName(card_names[position]);
            dialog.dismiss();
        });
    }
}
