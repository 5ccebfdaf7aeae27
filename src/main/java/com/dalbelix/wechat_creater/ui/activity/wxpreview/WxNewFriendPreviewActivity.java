/*
 * Lists the NewFriendBean table as a new-friends screen and edits it in place. datas is loaded
 * once in initData and is the list the adapter reads, so every change writes the DAO and the
 * in-memory list together and then notifies the adapter. 添加朋友 calls showUserEditDialog with
 * request code 1; its result opens a dialog for the verification text and inserts a waiting entry.
 * Tapping 接受 clears the wait flag, and a long press deletes the row.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.NewFriendBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.ui.dialog.CenterDialogWithEdit;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.util.List;

/**
 * 新朋友 preview: the NewFriendBean list. 添加朋友 picks a role and asks for the add tip; 接受 turns a
 * waiting entry into 已添加; holding an entry removes it.
 */
public class WxNewFriendPreviewActivity extends BaseActivity {
    /**
     * Assigned in initData before the adapter is attached to the ListView, so getCount never runs
     * against a null list.
     */
    private List<NewFriendBean> datas;
    private BaseAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_new_friend_preview;
    }

    @Override
    protected void initView() {
        setTitle("新的朋友", "添加朋友", v -> showUserEditDialog(null, 1, false));
        ListView lv = findViewById(R.id.lv_new_friend);
        // datas.remove(position) returns the removed bean, and that bean is deleted from the
        // table, so the list and the table drop the same entry. Returning true consumes the long
        // press.
        lv.setOnItemLongClickListener((parent, view, position, id) -> {
            daoSession.getNewFriendBeanDao().delete(datas.remove(position));
            adapter.notifyDataSetChanged();
            return true;
        });
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public Object getItem(int position) {
                return datas.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A fresh row view is inflated on every call and convertView is never reused. This
                // means no listener, colour or background from another row carries over, which the
                // else branch relies on since it only sets the text.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_wx_new_friend, null);
                NewFriendBean friend = datas.get(position);
                ShopUserBean user = friend.getUser();
                // When an entry has no user, the name and avatar keep the layout defaults, but the
                // tip and state are still shown.
                if (user != null) {
                    ((TextView) view.findViewById(R.id.tv_new_friend_name)).setText(user.getName());
                    UserDataUtils.setImgUrl(mContext, view.findViewById(R.id.iv_new_friend_head), user.getImage());
                }
                ((TextView) view.findViewById(R.id.tv_new_friend_tip)).setText(friend.getAdd_tip());
                TextView state = view.findViewById(R.id.tv_new_friend_state);
                if (friend.getIs_wait()) {
                    state.setText("接受");
                    state.setTextColor(Color.WHITE);
                    state.setBackgroundResource(R.drawable.rect_main_5dp);
                    // The handler captures this row's bean, saves the change and redraws. After
                    // that the row renders as 已添加 with no click listener.
                    state.setOnClickListener(v -> {
                        friend.setIs_wait(false);
                        daoSession.getNewFriendBeanDao().update(friend);
                        notifyDataSetChanged();
                    });
                } else {
                    state.setText("已添加");
                }
                return view;
            }
        };
    }

    @Override
    protected void initData() {
        datas = daoSession.getNewFriendBeanDao().loadAll();
        ((ListView) findViewById(R.id.lv_new_friend)).setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JumpVip();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not RESULT_OK, or that carries no data, is ignored. The request code
        // is not checked.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Falls back to -1 when the result carries no person_id.
        long uid = data.getLongExtra("person_id", -1);
        CenterDialogWithEdit dialog = new CenterDialogWithEdit(mContext, R.layout.dialog_wx_edit_layout,
                R.id.et_dialog_edit, new int[]{R.id.tv_dialog_ok});
        dialog.setOnCenterClickListener((d, view, text) -> {
            // The new entry starts as waiting (true), with the dialog text as its tip and a null
            // id.
            NewFriendBean friend = new NewFriendBean(null, uid, true, text);
            daoSession.getNewFriendBeanDao().insert(friend);
            datas.add(friend);
            adapter.notifyDataSetChanged();
        });
        dialog.show();
        // The title and prefilled text are set after show(). The text is 我是 followed by the picked
        // user's name, which can be edited before confirming.
        dialog.setTitle("验证消息");
        dialog.setEditText("我是" + SQLdaoManager.queryShopUserById(uid).getName());
    }
}
