/*
 * Edits a group chat. Name and people count live in SPUtil, the flags in SPUtil, members and
 * background in the GroupInfo held by GroupInfoModel, and messages in the MsgGroupBean table. A
 * grid item with id -1 is the add slot; request codes from 100 upward encode the member position
 * whose result replaces it. Every onActivityResult, even a cancelled one, saves GroupInfo and
 * calls showGroup. showGroup reloads members, falls back to the first member as sender when the
 * current one is unset or gone, and refreshes the labels. initData seeds three members from the
 * library when the group has none.
 */
package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import android.content.Intent;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.GroupAdapter;
import com.dalbelix.wechat_creater.adapter.GroupUserAdapter;
import com.dalbelix.wechat_creater.adapter.minShopuserAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.GroupInfo;
import com.dalbelix.wechat_creater.bean.GroupUserBean;
import com.dalbelix.wechat_creater.bean.MsgGroupBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.model.GroupInfoModel;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxGroupChatActivity;
import com.dalbelix.wechat_creater.ui.dialog.CenterDialog;
import com.dalbelix.wechat_creater.ui.dialog.CenterDialogWithEdit;
import com.dalbelix.wechat_creater.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 小微群聊: name and people count, flags, members (first = me), background and messages, kept
 * where WxGroupChatActivity reads them. Tap a member to change or edit it, hold it to remove it.
 */
public class WxGroupSetActivity extends BaseActivity {
    /**
     * Grid position p is sent as REQ_MEMBER + p; for example the third cell sends 102 and comes
     * back as members.get(2).
     */
    private static final int REQ_BG = 1, REQ_ADD = 2, REQ_MEMBER = 100;
    private GroupInfoModel model;
    /**
     * Roles resolved by the model from GroupInfo; index 0 is me and also the default sender.
     */
    private List<ShopUserBean> members;
    private GroupUserAdapter userAdapter;
    /**
     * Role id of the sender for new messages; set by showGroup when null or pointing to a deleted
     * role.
     */
    private Long senderId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_group_set;
    }

    @Override
    protected void initView() {
        setTitle("小微群聊");
        model = GroupInfoModel.getInstance(mContext);
        findViewById(R.id.tv_group_name).setOnClickListener(v -> edit("群聊名称", "group_chat_name"));
        findViewById(R.id.tv_group_num).setOnClickListener(v -> edit("群人数", "group_chat_num"));
        CheckBox noTip = findViewById(R.id.cb_chat_no_tip);
        noTip.setChecked((Boolean) SPUtil.get(mContext, "group_chat_no_tip", false));
        noTip.setOnCheckedChangeListener((b, checked) -> SPUtil.put(mContext, "group_chat_no_tip", checked));
        CheckBox sound = findViewById(R.id.cb_chat_sound);
        sound.setChecked((Boolean) SPUtil.get(mContext, "group_chat_use_sound", false));
        sound.setOnCheckedChangeListener((b, checked) -> SPUtil.put(mContext, "group_chat_use_sound", checked));
        findViewById(R.id.ll_chat_bg).setOnClickListener(v -> getMediaImage(REQ_BG));

        GridView grid = findViewById(R.id.gv_group_users);
        // The add slot opens the editor with no id under REQ_ADD; a member opens it with its id,
        // and its position is encoded in the request code.
        grid.setOnItemClickListener((parent, view, position, id) -> showUserEditDialog(id == -1 ? null : id,
                id == -1 ? REQ_ADD : REQ_MEMBER + position, false));
        grid.setOnItemLongClickListener((parent, view, position, id) -> {
            // The member is removed by uid, not by grid position, because the two lists can differ
            // in length.
            if (id != -1) {
                GroupInfo info = model.getGroupInfo();
                info.getUsers().remove(indexOf(info, id));
                saveMembers(info);
            }
            return true;
        });
        findViewById(R.id.tv_chat_sender).setOnClickListener(v -> {
            CenterDialog dialog = new CenterDialog(mContext, R.layout.dialog_onlylistview_layout, null);
            dialog.show();
            // members.get(0) is passed as the adapter's third argument, marking the first member.
            dialog.initListView(R.id.lv_dialog_list, new minShopuserAdapter(mContext, members, members.get(0)), (position, id) -> {
                senderId = id;
                showSender();
                dialog.dismiss();
            });
        });

        Spinner molds = findViewById(R.id.sp_chat_mold);
        molds.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, WxAloneSetActivity.MOLDS));
        List<MsgGroupBean> datas = SQLdaoManager.queryAllMsgGroupBean();
        GroupAdapter adapter = new GroupAdapter(mContext, datas);
        // Only the table row is deleted here.
        adapter.setItemDeleteListener((pos, id) -> daoSession.getMsgGroupBeanDao().deleteByKey(id));
        ((ListView) findViewById(R.id.lv_chat_msg)).setAdapter(adapter);
        findViewById(R.id.bt_chat_add).setOnClickListener(v -> {
            EditText et = findViewById(R.id.et_chat_text);
            if (et.getText().toString().isEmpty()) {
                showToastShort("请输入消息内容");
                return;
            }
            String mold = WxAloneSetActivity.MOLDS[molds.getSelectedItemPosition()];
            // Time and system-tip messages get a null sender; for example "[时间]" is stored with no
            // sender id.
            boolean tip = mold.equals("[时间]") || mold.equals("[系统提示]");
            MsgGroupBean msg = new MsgGroupBean(null, tip ? null : senderId, mold, et.getText().toString());
            daoSession.getMsgGroupBeanDao().insert(msg);
            // The message is inserted at datas.size(), after the messages loaded at start.
            adapter.insert(msg, datas.size());
            et.setText("");
        });
        findViewById(R.id.bt_previews).setOnClickListener(v -> startActivity(new Intent(mContext, WxGroupChatActivity.class)));
    }

    @Override
    protected void initData() {
        GroupInfo info = model.getGroupInfo();
        // Seeds only when the stored member list is null or empty, so a saved group is never
        // overwritten here.
        if (info.getUsers() == null || info.getUsers().isEmpty()) {
            List<GroupUserBean> users = new ArrayList<>();
            // subList(0, 3) requires at least three roles in the library; the first of them
            // becomes me.
            for (ShopUserBean user : SQLdaoManager.queryAllShopUser().subList(0, 3)) {
                GroupUserBean groupUser = new GroupUserBean();
                groupUser.setUid(user.get_id());
                users.add(groupUser);
            }
            info.setUsers(users);
            model.saveGroupInfo(info);
        }
        String bg = info.getChat_background_path();
        if (bg != null && !bg.isEmpty()) {
            Glide.with(this).load(bg).into((ImageView) findViewById(R.id.iv_chat_bg));
        }
        // Created with no data; showGroup fills it right after.
        userAdapter = new GroupUserAdapter(mContext, null);
        ((GridView) findViewById(R.id.gv_group_users)).setAdapter(userAdapter);
        showGroup();
    }

    private void showGroup() {
        ((TextView) findViewById(R.id.tv_group_name)).setText("群聊名称：" + SPUtil.get(mContext, "group_chat_name", "群聊"));
        ((TextView) findViewById(R.id.tv_group_num)).setText("群人数：" + SPUtil.get(mContext, "group_chat_num", 3));
        members = model.getShopUserList();
        userAdapter.setDatas(members);
        userAdapter.notifyDataSetChanged();
        // Also catches a sender whose role was deleted in the person editor.
        if (senderId == null || SQLdaoManager.queryShopUserById(senderId) == null) {
            senderId = members.get(0).get_id();
        }
        showSender();
    }

    private void showSender() {
        ((TextView) findViewById(R.id.tv_chat_sender)).setText("发送人：" + SQLdaoManager.queryShopUserById(senderId).getName());
    }

    /**
     * Edits one SPUtil string or number through a text dialog and refreshes the labels on OK.
     */
    private void edit(String title, String key) {
        CenterDialogWithEdit dialog = new CenterDialogWithEdit(mContext, R.layout.dialog_wx_edit_layout,
                R.id.et_dialog_edit, new int[]{R.id.tv_dialog_ok});
        dialog.setOnCenterClickListener((d, view, text) -> {
            // An empty entry keeps the dialog's value unsaved and shows a toast.
            if (text.isEmpty()) {
                showToastShort("请输入" + title);
                return;
            }
            // The count key is stored as an Integer, e.g. "5" becomes 5, and other keys as text,
            // matching the defaults showGroup reads.
            SPUtil.put(mContext, key, key.equals("group_chat_num") ? (Object) Integer.parseInt(text) : text);
            showGroup();
        });
        // The dialog is shown before its title and text are set.
        dialog.show();
        dialog.setTitle(title);
        // Prefills the stored value, or the same defaults showGroup uses.
        dialog.setEditText(String.valueOf(SPUtil.get(mContext, key, key.equals("group_chat_num") ? 3 : "群聊")));
        if (key.equals("group_chat_num")) {
            // The count dialog accepts digits only and is widened to 9 ems.
            dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
            dialog.setEms(9);
        }
    }

    /** The member's index in GroupInfo.getUsers(): the grid skips deleted roles, so its position may differ. */
    private int indexOf(GroupInfo info, long uid) {
        for (int i = 0; i < info.getUsers().size(); i++) {
            // Comparing through Long.equals means a member with a null uid never matches and is
            // never unboxed.
            if (Long.valueOf(uid).equals(info.getUsers().get(i).getUid())) {
                return i;
            }
        }
        // Returned when no member has that uid.
        return -1;
    }

    private void saveMembers(GroupInfo info) {
        model.saveGroupInfo(info);
        showGroup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GroupInfo is read fresh on every result, so changes made elsewhere are kept when it is
        // saved.
        GroupInfo info = model.getGroupInfo();
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQ_BG) {
                // The background path lives in GroupInfo and is saved by saveMembers below.
                info.setChat_background_path(getImagePath(data));
                Glide.with(this).load(info.getChat_background_path()).into((ImageView) findViewById(R.id.iv_chat_bg));
            } else {
                GroupUserBean user = new GroupUserBean();
                // A new member entry holds only the returned role id, or -1 if the extra is
                // absent.
                user.setUid(data.getLongExtra("person_id", -1));
                if (requestCode == REQ_ADD) {
                    info.getUsers().add(user);
                } else {
                    // requestCode - REQ_MEMBER recovers the grid position; that member's uid is
                    // then located in GroupInfo, whose order can differ from the grid.
                    info.getUsers().set(indexOf(info, members.get(requestCode - REQ_MEMBER).get_id()), user);
                }
            }
        }
        // Runs for every result, including cancels, so edits or deletions made in the person
        // editor refresh the grid and the sender.
        saveMembers(info);
    }
}
