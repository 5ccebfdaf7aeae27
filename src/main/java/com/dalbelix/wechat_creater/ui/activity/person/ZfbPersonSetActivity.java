/*
 * Keeps the parent's screen flow and swaps its three data hooks to the 小支 table. It adds real
 * name, balance, level and certified fields, which sit in a section that initView makes visible.
 */
package com.dalbelix.wechat_creater.ui.activity.person;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.bean.ZfbShopUserBean;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;

/**
 * PersonSetActivity for a 小支 person: also the real name, balance, level and certification.
 */
public class ZfbPersonSetActivity extends PersonSetActivity {
    private EditText et_truename, et_money, et_level;
    private CheckBox cb_certified;

    @Override
    protected void initView() {
        // super.initView runs first so the shared views and buttons exist. The extra fields found
        // next must be ready before initData calls load.
        super.initView();
        findViewById(R.id.ll_person_zfb).setVisibility(View.VISIBLE);
        et_truename = findViewById(R.id.et_person_truename);
        et_money = findViewById(R.id.et_person_money);
        et_level = findViewById(R.id.et_person_level);
        cb_certified = findViewById(R.id.cb_person_certified);
    }

    @Override
    protected String load() {
        ZfbShopUserBean user = daoSession.getZfbShopUserBeanDao().load(personId);
        et_person_name.setText(user.getName());
        et_truename.setText(user.getTruename());
        // Money is stored as text and shown unchanged.
        et_money.setText(user.getMoney());
        et_level.setText(String.valueOf(user.getLevel()));
        cb_certified.setChecked(user.getIs_certified());
        return user.getImage();
    }

    @Override
    protected long save(String name) {
        ZfbShopUserBean user = personId == -1 ? new ZfbShopUserBean() : daoSession.getZfbShopUserBeanDao().load(personId);
        // A new bean has no uuid, so one is set; an existing row keeps its own.
        if (user.getUuid() == null) {
            user.setUuid(DeviceUtils.getUUID());
        }
        user.setName(name);
        user.setImage(image);
        user.setTruename(et_truename.getText().toString());
        user.setMoney(et_money.getText().toString());
        String level = et_level.getText().toString();
        // An empty level saves as 0. Any other text must parse as an int, or parseInt throws
        // NumberFormatException.
        user.setLevel(level.isEmpty() ? 0 : Integer.parseInt(level));
        user.setIs_certified(cb_certified.isChecked());
        return daoSession.getZfbShopUserBeanDao().insertOrReplace(user);
    }

    @Override
    protected void delete() {
        daoSession.getZfbShopUserBeanDao().deleteByKey(personId);
    }
}
