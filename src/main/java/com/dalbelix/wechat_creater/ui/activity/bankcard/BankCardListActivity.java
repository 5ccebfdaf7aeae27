/*
 * Lists the stored bank cards from BankCardModel. Tapping a row either returns that row's id to
 * the caller as a result or opens BankCardAddActivity to edit it. The add button opens the editor
 * without an id, that is, in add mode. onResume re-reads the model's data into the adapter, so
 * changes made in the editor appear when the user comes back.
 */
package com.dalbelix.wechat_creater.ui.activity.bankcard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.BankCardAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.model.BankCardModel;

public class BankCardListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private BankCardAdapter adapter;
    private ListView lv_cards;
    private BankCardModel cardModel;
    /**
     * Intent extra key for an int that is passed on to the adapter through setChatType.
     */
    public static final String Come_From = "come_from";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.card_store));
        initStatuBar();
        findViewById(R.id.bt_add).setOnClickListener(v ->
                startActivity(new Intent(mContext, BankCardAddActivity.class)));
        lv_cards = findViewById(R.id.lv_bank_card);
    }

    @Override
    protected void initData() {
        // Stays -1 when the extra is absent. When the key is present but not stored as an int,
        // getIntExtra falls back to 2.
        int comeFrom = -1;
        if (getIntent().hasExtra(Come_From)) {
            comeFrom = getIntent().getIntExtra(Come_From, 2);
        }

        cardModel = BankCardModel.getInstance(mContext);
        adapter = new BankCardAdapter(mContext, cardModel.getDatas());
        adapter.setChatType(comeFrom);
        lv_cards.setAdapter(adapter);
        lv_cards.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a non-null getStartClassName, the row id goes back under "bank_card_id" with
        // RESULT_OK and this screen closes. Otherwise the same id opens the editor in edit mode.
        if (getStartClassName() != null) {
            Intent intent = new Intent();
            intent.putExtra("bank_card_id",id);
            setResult(RESULT_OK,intent);
            finish();
        } else {
            Intent intent = new Intent(mContext, BankCardAddActivity.class);
            intent.putExtra("bank_card_id", id);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        cardModel = BankCardModel.getInstance(mContext);
        // Reloading here picks up inserts, updates and deletes made in BankCardAddActivity before
        // the list is redrawn.
        adapter.setAloneItems(cardModel.getDatas());
        adapter.notifyDataSetChanged();
    }
}
