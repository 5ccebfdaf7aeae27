/*
 * Edits one row of the 小微 person table. initData reads "person_id" (-1 when absent) to choose
 * between a new record with a random avatar and loading an existing row. The image field starts
 * from that choice and is replaced when a picked image comes back from the picker opened by
 * tapping the avatar. load, save and delete are the only data access, and ZfbPersonSetActivity
 * overrides them to use the 小支 table with the same screen flow.
 */
package com.dalbelix.wechat_creater.ui.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.util.UserDataUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;

/**
 * Edits the 小微 role "person_id", or adds one without it. Save returns RESULT_OK with "person_id";
 * delete just finishes (RESULT_CANCELED). The avatar is a resource id in text or a picked image path.
 */
public class PersonSetActivity extends BaseActivity {
    /**
     * -1 marks a new person; any other value is an existing row id.
     */
    protected long personId;
    /**
     * The avatar value shown now and written on save; it is passed to trySetImage unchanged.
     */
    protected String image;
    protected EditText et_person_name;
    private ImageView iv_person_head;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_person_set;
    }

    @Override
    protected void initView() {
        setTitle("编辑角色");
        iv_person_head = findViewById(R.id.iv_person_head);
        et_person_name = findViewById(R.id.et_person_name);
        iv_person_head.setOnClickListener(v -> getMediaImage(1));
        findViewById(R.id.bt_person_save).setOnClickListener(v -> {
            // Only an empty name is rejected; a name of spaces passes.
            String name = et_person_name.getText().toString();
            if (name.isEmpty()) {
                showToastShort("请输入角色名称");
                return;
            }
            // save runs before finish, so the returned id is the row just written.
            setResult(RESULT_OK, new Intent().putExtra("person_id", save(name)));
            finish();
        });
        findViewById(R.id.bt_person_del).setOnClickListener(v -> {
            // The delete button is hidden when personId is -1, so this always deletes an existing
            // row.
            delete();
            finish();
        });
    }

    @Override
    protected void initData() {
        personId = getIntent().getLongExtra("person_id", -1);
        findViewById(R.id.bt_person_del).setVisibility(personId == -1 ? View.GONE : View.VISIBLE);
        // load also fills the name field, so it relies on initView having found the views.
        image = personId == -1 ? UserDataUtils.randomImage() : load();
        trySetImage(iv_person_head, image);
    }

    /** Shows the saved values and returns the avatar. */
    protected String load() {
        ShopUserBean user = SQLdaoManager.queryShopUserById(personId);
        et_person_name.setText(user.getName());
        return user.getImage();
    }

    /** Inserts or updates the person and returns its id. */
    protected long save(String name) {
        // A new bean gets a null key, and greenDAO assigns one on insert. An existing bean is
        // reloaded, so fields this screen does not edit keep their stored values.
        ShopUserBean user = personId == -1 ? new ShopUserBean(null, name, image, DeviceUtils.getUUID())
                : SQLdaoManager.queryShopUserById(personId);
        user.setName(name);
        user.setImage(image);
        // insertOrReplace returns the row id, which the save button passes back as "person_id".
        return daoSession.getShopUserBeanDao().insertOrReplace(user);
    }

    protected void delete() {
        daoSession.getShopUserBeanDao().deleteByKey(personId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not compared, so any successful result with data is taken as a picked
        // image.
        if (resultCode == RESULT_OK && data != null) {
            image = getImagePath(data);
            trySetImage(iv_person_head, image);
        }
    }
}
