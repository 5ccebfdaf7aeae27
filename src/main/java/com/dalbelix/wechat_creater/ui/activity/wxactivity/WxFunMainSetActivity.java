/*
 * Edits the rows of the main-page preview. A row with a uid is a one-to-one row tied to a role; a
 * row with a null uid is a group row with its own name and icon. edit() loads a row into the
 * inputs, or clears them for a new one, and always rebuilds the list from MsgWxMainModel in
 * reversed order. save() writes the inputs into the edited bean or a new one with insertOrReplace
 * and returns to add mode. The chosen person survives between edits and starts from "person_2_id".
 */
package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.WxMainPagePreviewAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.MsgWxMainBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.model.MsgWxMainModel;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxMainPagePreviewActivity;
import com.dalbelix.wechat_creater.util.SPUtil;

import java.util.Collections;
import java.util.List;

/**
 * 小微首页的会话行：填写后添加；点一行载入编辑，保存或删除。群聊名称留空是单聊（所选联系人）。
 */
public class WxFunMainSetActivity extends BaseActivity {
    /**
     * The role for one-to-one rows; it stays null until a role is loaded or picked.
     */
    private ShopUserBean person;
    /**
     * Null means the next save adds a new row; otherwise that bean is overwritten.
     */
    private MsgWxMainBean editing;
    /**
     * Either a picked image path or the default mipmap resource id as a string.
     */
    private String groupIcon;
    private List<MsgWxMainBean> rows;
    private EditText et_group, et_text, et_time, et_num;
    private TextView tv_person, bt_save;
    private ImageView iv_person, iv_icon;
    private ListView lv_rows;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_fun_main_set;
    }

    @Override
    protected void initView() {
        setTitle("小微首页");
        tv_person = findViewById(R.id.tv_main_person);
        iv_person = findViewById(R.id.iv_main_person);
        iv_icon = findViewById(R.id.iv_main_icon);
        et_group = findViewById(R.id.et_main_group);
        et_text = findViewById(R.id.et_main_text);
        et_time = findViewById(R.id.et_main_time);
        et_num = findViewById(R.id.et_main_num);
        bt_save = findViewById(R.id.bt_main_save);
        lv_rows = findViewById(R.id.lv_main_rows);
        // Request code 1 is the person editor and 2 is the icon picker; onActivityResult switches
        // on these.
        findViewById(R.id.ll_main_person).setOnClickListener(v -> showUserEditDialog(person, 1));
        iv_icon.setOnClickListener(v -> getMediaImage(2));
        bt_save.setOnClickListener(v -> save());
        findViewById(R.id.bt_main_delete).setOnClickListener(v -> {
            // Only reachable while a row is loaded, because edit() hides this button when editing
            // is null.
            daoSession.getMsgWxMainBeanDao().delete(editing);
            edit(null);
        });
        // Rows holds the same reversed list given to the adapter, so the position indexes it
        // directly.
        lv_rows.setOnItemClickListener((parent, view, position, id) -> edit(rows.get(position)));
        findViewById(R.id.bt_previews).setOnClickListener(v -> {
            startActivity(new Intent(mContext, WxMainPagePreviewActivity.class));
        });
    }

    @Override
    protected void initData() {
        // Starts from the role saved under "person_2_id"; if none resolves, the person label stays
        // as laid out.
        setPerson(SQLdaoManager.queryShopUserById((Long) SPUtil.get(mContext, "person_2_id", null)));
        edit(null);
    }

    private void setPerson(ShopUserBean user) {
        person = user;
        if (user != null) {
            tv_person.setText(user.getName());
            trySetImage(iv_person, user.getImage());
        }
    }

    private void setGroupIcon(String icon) {
        groupIcon = icon;
        trySetImage(iv_icon, icon);
    }

    /** Loads a row into the inputs (null: empty inputs for a new row) and redraws the list. */
    private void edit(MsgWxMainBean bean) {
        editing = bean;
        // A row counts as a group row exactly when its uid is null; a null bean is never a group.
        boolean group = bean != null && bean.getUid() == null;
        if (bean != null && !group) {
            // Loading a group row keeps the previously chosen person, so saving it as one-to-one
            // later still has someone to use.
            setPerson(bean.getMsg_senduer());
        }
        // New and one-to-one rows reset the icon to the default resource id string, which save()
        // then stores unchanged.
        setGroupIcon(group ? bean.getMsg_icon() : String.valueOf(R.mipmap.sy_wxql));
        et_group.setText(group ? bean.getMsg_name() : "");
        et_text.setText(bean == null ? "" : bean.getMsg_text());
        et_time.setText(bean == null ? "" : bean.getMsg_sendtime());
        et_num.setText(bean == null ? "" : String.valueOf(bean.getMsg_num()));
        bt_save.setText(bean == null ? "添加" : "保存");
        findViewById(R.id.bt_main_delete).setVisibility(bean == null ? View.GONE : View.VISIBLE);
        // The list is reread from the model on every edit, after saves and deletions too, so it
        // always reflects the table.
        rows = MsgWxMainModel.getInstance(mContext).getDatas();
        Collections.reverse(rows);
        lv_rows.setAdapter(new WxMainPagePreviewAdapter(mContext, rows));
    }

    private void save() {
        String group = et_group.getText().toString();
        // An empty group name means a one-to-one row, which requires a person.
        if (Utils.isEmpty(group) && person == null) {
            showToastShort("请选择联系人");
            return;
        }
        MsgWxMainBean bean = editing != null ? editing : new MsgWxMainBean();
        // The group name decides the kind: "" stores the person's id as uid, while any name such
        // as "家人" stores a null uid.
        bean.setUid(Utils.isEmpty(group) ? person.get_id() : null);
        bean.setMsg_name(group);
        bean.setMsg_icon(groupIcon);
        bean.setMsg_text(et_text.getText().toString());
        bean.setMsg_sendtime(et_time.getText().toString());
        String num = et_num.getText().toString();
        // An empty count becomes 0; otherwise the text goes through Integer.parseInt.
        bean.setMsg_num(Utils.isEmpty(num) ? 0 : Integer.parseInt(num));
        // When editing an existing bean it keeps its key, so the row is replaced; a new bean is
        // inserted.
        daoSession.getMsgWxMainBeanDao().insertOrReplace(bean);
        edit(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK or empty result only matters for the person editor.
        if (resultCode != RESULT_OK || data == null) {
            if (requestCode == 1 && person != null) {
                // 编辑里删除了联系人时不是 RESULT_OK：重新读取，删掉的就不再选中
                setPerson(SQLdaoManager.queryShopUserById(person.get_id()));
            }
            return;
        }
        // Without the person_id extra, an OK person result changes nothing.
        if (requestCode == 1 && data.hasExtra("person_id")) {
            setPerson(SQLdaoManager.queryShopUserById(data.getLongExtra("person_id", -1)));
        } else if (requestCode == 2) {
            // The picked image path becomes the icon for the next group save.
            setGroupIcon(getImagePath(data));
        }
    }
}
