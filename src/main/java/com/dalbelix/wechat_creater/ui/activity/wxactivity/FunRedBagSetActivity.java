/*
 * Collects a red packet's sender, amount, message and received flag, then opens the preview screen
 * for the platform that fun_id picks. For 26 the sender is the first row of the 小支 table; for
 * other ids it comes from values stored in SPUtil. Either can be replaced by a person chosen
 * through showUserEditDialog, whose "person_id" result arrives in onActivityResult. setPerson is
 * the one place that updates the sender fields and their views, and onPreview copies those fields
 * into the intent extras.
 */
package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.bean.ZfbShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.ui.activity.qqpreview.QQRedBagPreviewActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxRedBagPreviewActivity;
import com.dalbelix.wechat_creater.ui.activity.zfbpreview.ZfbRedBagPreviewActivity;
import com.dalbelix.wechat_creater.util.MoneyTextWatcher;
import com.dalbelix.wechat_creater.util.SPUtil;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.util.List;

/**
 * 红包：fun_id 18 小微、26 小支（小支角色）、31 QQ。
 */
public class FunRedBagSetActivity extends BaseActivity {
    /**
     * 18 is used when the extra is absent, and any value other than 26 or 31 behaves like 18 in
     * the title, data source and preview.
     */
    private int fun_id;
    /**
     * A Long so it can be null when no sender is stored yet.
     */
    private Long person_id;
    private String name;
    private String image;
    private EditText et_charge;
    private EditText et_context;
    private CheckBox cb_hasget;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_fun_red_bag_set;
    }

    @Override
    protected void initView() {
        fun_id = getIntent().getIntExtra("fun_id", 18);
        setTitle(fun_id == 26 ? "小支红包" : fun_id == 31 ? "QQ红包" : "小微红包");
        et_charge = findViewById(R.id.et_redbag_charge);
        et_charge.addTextChangedListener(new MoneyTextWatcher<>(et_charge));
        et_context = findViewById(R.id.et_redbag_context);
        cb_hasget = findViewById(R.id.cb_redbag_hasget);
        // Passes the current sender id; the last argument selects the 小支 table when fun_id is 26.
        findViewById(R.id.ll_redbag_person).setOnClickListener(v -> showUserEditDialog(person_id, 1, fun_id == 26));
        findViewById(R.id.bt_previews).setOnClickListener(v -> onPreview());
    }

    @Override
    protected void initData() {
        if (fun_id == 26) {
            List<ZfbShopUserBean> all = daoSession.getZfbShopUserBeanDao().loadAll();
            // With no 小支 rows the sender stays unset, so the preview receives null name and image.
            if (!all.isEmpty()) {
                setPerson(all.get(0).get_id(), all.get(0).getName(), all.get(0).getImage());
            }
        } else {
            // Stored values are cast straight to Long and String, with null and "" passed as the
            // defaults for missing keys.
            setPerson((Long) SPUtil.get(mContext, "person_1_id", null), (String) SPUtil.get(mContext, "person_1_n", ""),
                    (String) SPUtil.get(mContext, "person_1_i", ""));
        }
    }

    private void setPerson(Long id, String name, String image) {
        person_id = id;
        this.name = name;
        this.image = image;
        ((TextView) findViewById(R.id.tv_redbag_person)).setText("发送人：" + name);
        UserDataUtils.setImgUrl(mContext, findViewById(R.id.iv_redbag_person), image);
    }

    private void onPreview() {
        String charge = et_charge.getText().toString();
        // Only an empty amount is blocked here.
        if (Utils.isEmpty(charge)) {
            showToastShort("请输入金额");
            return;
        }
        // 26 opens the 小支 preview, 31 the QQ preview, and anything else the 小微 preview.
        Intent intent = new Intent(mContext, fun_id == 26 ? ZfbRedBagPreviewActivity.class
                : fun_id == 31 ? QQRedBagPreviewActivity.class : WxRedBagPreviewActivity.class);
        // These extra keys must match what the preview screens read.
        intent.putExtra("name", name);
        intent.putExtra("image", image);
        intent.putExtra("charge", charge);
        intent.putExtra("context", et_context.getText().toString());
        intent.putExtra("hasget", cb_hasget.isChecked());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // -1 when the extra is missing. Each lookup below is null-checked, so a missing row
            // leaves the current sender unchanged.
            long id = data.getLongExtra("person_id", -1);
            // Looks up the id in the same table whose kind was passed to the dialog.
            if (fun_id == 26) {
                ZfbShopUserBean bean = daoSession.getZfbShopUserBeanDao().load(id);
                if (bean != null) {
                    setPerson(id, bean.getName(), bean.getImage());
                }
            } else {
                ShopUserBean bean = SQLdaoManager.queryShopUserById(id);
                if (bean != null) {
                    setPerson(id, bean.getName(), bean.getImage());
                }
            }
        }
    }
}
