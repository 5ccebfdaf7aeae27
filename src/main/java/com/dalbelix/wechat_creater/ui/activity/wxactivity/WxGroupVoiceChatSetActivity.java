/*
 * Edits the member list of a group voice call and hands it to the preview. Two parallel lists hold
 * each member and that member's call state. Every add and every remove touches both lists, so they
 * stay the same length. The grid adapter shares the members list, so each change is followed by
 * notifyDataSetChanged. initData fills the lists from the stored GroupCallUserBean rows, or from
 * two saved default persons when there are none. onPreview rewrites the table from the lists and
 * then starts the preview with the chosen duration.
 */
package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.greendao.gen.GroupCallUserBeanDao;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.GroupUserAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.GroupCallUserBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxGroupCallPreviewActivity;
import com.dalbelix.wechat_creater.ui.dialog.TimeHMSPickDialog;
import com.dalbelix.wechat_creater.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 群语音（fun 15）：最多四个成员，各自已接通（calls_tate 0）或等待接听（1），加通话时长。
 * 成员写进 GroupCallUserBean 表，由 WxGroupCallPreviewActivity 读取。
 */
public class WxGroupVoiceChatSetActivity extends BaseActivity {
    /**
     * Indexes 0 and 1 are the states that get stored; index 2 is only a menu choice that removes
     * the member. The dialog title indexes this array with states.get(position), so a stored state
     * has to be 0 or 1.
     */
    private static final String[] STATES = {"已接通", "等待接听", "移除"};
    private final List<ShopUserBean> members = new ArrayList<>();
    /**
     * Parallel to members: states.get(i) is the call state of members.get(i).
     */
    private final List<Integer> states = new ArrayList<>();
    private GroupUserAdapter adapter;
    private TextView tv_time;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_group_voice_chat_set;
    }

    @Override
    protected void initView() {
        setTitle("群语音");
        tv_time = findViewById(R.id.tv_call_settime);
        adapter = new GroupUserAdapter(mContext, members);
        GridView gv = findViewById(R.id.gv_groupcall_users);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener((parent, view, position, id) -> {
            // A tap at or past members.size() is taken as a request to add a member.
            if (position < members.size()) {
                new AlertDialog.Builder(mContext)
                        .setTitle(members.get(position).getName() + "：" + STATES[states.get(position)])
                        .setItems(STATES, (dialog, which) -> {
                            if (which == 2) {
                                members.remove(position);
                                states.remove(position);
                            } else {
                                states.set(position, which);
                            }
                            adapter.notifyDataSetChanged();
                        }).show();
            } else if (members.size() >= 4) {
                showToastShort("最多四人");
            } else {
                // Request code 1 routes the picked person back to onActivityResult, which adds it
                // with state 0.
                showUserEditDialog(null, 1);
            }
        });
        tv_time.setOnClickListener(v -> {
            // The picker writes its result straight into tv_time. setCurentTime presets the picker
            // to the duration currently shown.
            TimeHMSPickDialog dialog = new TimeHMSPickDialog(mContext, tv_time::setText);
            dialog.show();
            dialog.setCurentTime(tv_time.getText().toString());
        });
        findViewById(R.id.bt_previews).setOnClickListener(v -> onPreview());
    }

    @Override
    protected void initData() {
        // Restores the members saved by the last preview, in loadAll order.
        for (GroupCallUserBean row : daoSession.getGroupCallUserBeanDao().loadAll()) {
            addMember(row.getUserBean(), row.getCalls_tate());
        }
        // With no saved rows, starts from the persons stored under person_1_id and person_2_id,
        // both as connected (state 0). A user that resolves to null is skipped by addMember.
        if (members.isEmpty()) {
            addMember(SQLdaoManager.queryShopUserById((Long) SPUtil.get(mContext, "person_1_id", null)), 0);
            addMember(SQLdaoManager.queryShopUserById((Long) SPUtil.get(mContext, "person_2_id", null)), 0);
        }
    }

    private void addMember(ShopUserBean user, int state) {
        // A null user adds nothing, so members and states stay in step.
        if (user != null) {
            members.add(user);
            states.add(state);
            adapter.notifyDataSetChanged();
        }
    }

    private void onPreview() {
        if (members.isEmpty()) {
            showToastShort("请添加成员");
            return;
        }
        GroupCallUserBeanDao dao = daoSession.getGroupCallUserBeanDao();
        // Clears the table before inserting, so afterwards it holds exactly the current list and
        // the next initData restores it.
        dao.deleteAll();
        for (int i = 0; i < members.size(); i++) {
            // A null key lets the DAO assign the id. Only the user id and the state are stored;
            // for example, three members give three rows in list order.
            dao.insert(new GroupCallUserBean(null, members.get(i).get_id(), states.get(i)));
        }
        Intent intent = new Intent(mContext, WxGroupCallPreviewActivity.class);
        intent.putExtra("call_time", tv_time.getText().toString());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses only results from the add-member dialog (code 1) that carry person_id.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.hasExtra("person_id")) {
            addMember(SQLdaoManager.queryShopUserById(data.getLongExtra("person_id", -1)), 0);
        }
    }
}
