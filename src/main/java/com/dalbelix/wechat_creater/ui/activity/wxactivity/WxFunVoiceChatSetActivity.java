/*
 * Sets the other side and the duration of a voice call, then opens WxCallPreviewActivity with
 * person_id, call_time and the extras from putPreviewExtras. The base class puts fun_id 14; a
 * subclass overrides that hook to change or add extras. The person starts from "person_2_id" and
 * is updated by the person editor under request code 1.
 */
package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxCallPreviewActivity;
import com.dalbelix.wechat_creater.ui.dialog.TimeHMSPickDialog;
import com.dalbelix.wechat_creater.util.SPUtil;

/**
 * 语音聊天（fun 14）：对方和通话时长。WxVedioCallSetActivity（fun 16）在此之上加对方画面。
 */
public class WxFunVoiceChatSetActivity extends BaseActivity {
    /**
     * Protected so a subclass can read the chosen person when adding its own extras.
     */
    protected ShopUserBean person;
    private TextView tv_person, tv_time;
    private ImageView iv_person;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_fun_voice_chat_set;
    }

    @Override
    protected void initView() {
        setTitle("语音聊天");
        tv_person = findViewById(R.id.tv_call_person);
        iv_person = findViewById(R.id.iv_call_person);
        tv_time = findViewById(R.id.tv_call_settime);
        findViewById(R.id.ll_call_person).setOnClickListener(v -> showUserEditDialog(person, 1));
        tv_time.setOnClickListener(v -> {
            // The dialog writes the chosen time straight into the label, and that label text is
            // what the preview receives.
            TimeHMSPickDialog dialog = new TimeHMSPickDialog(mContext, tv_time::setText);
            dialog.show();
            // Preloads the dialog with the label's current text.
            dialog.setCurentTime(tv_time.getText().toString());
        });
        findViewById(R.id.bt_previews).setOnClickListener(v -> onPreview());
    }

    @Override
    protected void initData() {
        setPerson(SQLdaoManager.queryShopUserById((Long) SPUtil.get(mContext, "person_2_id", null)));
    }

    private void setPerson(ShopUserBean user) {
        person = user;
        if (user != null) {
            tv_person.setText(user.getName());
            trySetImage(iv_person, user.getImage());
        }
    }

    private void onPreview() {
        // A person is required; the duration may be left as the label's current text.
        if (person == null) {
            showToastShort("请选择联系人");
            return;
        }
        Intent intent = new Intent(mContext, WxCallPreviewActivity.class);
        intent.putExtra("person_id", person.get_id());
        intent.putExtra("call_time", tv_time.getText().toString());
        // Called after the base extras are put, so a subclass putting the same key replaces its
        // value.
        putPreviewExtras(intent);
        startActivity(intent);
    }

    protected void putPreviewExtras(Intent intent) {
        // 14 identifies the voice call; the video subclass supplies 16.
        intent.putExtra("fun_id", 14);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick replaces the person; any other outcome of the editor rereads the
        // current person by id.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.hasExtra("person_id")) {
            setPerson(SQLdaoManager.queryShopUserById(data.getLongExtra("person_id", -1)));
        } else if (requestCode == 1 && person != null) {
            // 编辑里删除了联系人时不是 RESULT_OK：重新读取，删掉的就不再选中
            setPerson(SQLdaoManager.queryShopUserById(person.get_id()));
        }
    }
}
