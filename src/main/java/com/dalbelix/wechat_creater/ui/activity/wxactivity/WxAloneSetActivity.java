/*
 * Edits a one-to-one chat: it picks two people from the role library, keeps two chat flags and a
 * background path in SPUtil, and appends or deletes rows of the MsgAloneBean table. initData loads
 * the stored messages into an AloneAdapter and then calls showPeople. showPeople resolves both
 * people, using the saved id or else a fixed library index, and gives their avatars to the
 * adapter. Every return from the image picker or the person editor goes through onActivityResult.
 * It stores the new id or background and then calls showPeople again, so names, avatars and the
 * sender label refresh after any result, cancelled ones included.
 */
package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.AloneAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.MsgAloneBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxAloneChatActivity;
import com.dalbelix.wechat_creater.ui.interfaces.WxAloneBaseSetViewInterface;
import com.dalbelix.wechat_creater.util.SPUtil;
import com.dalbelix.wechat_creater.util.UserDataUtils;

/**
 * 小微单聊: the two people (role library), chat flags, background and the messages that
 * WxAloneChatActivity shows. A message with num 1 is mine, 2 is the other person's.
 */
public class WxAloneSetActivity extends BaseActivity implements WxAloneBaseSetViewInterface {
    /**
     * SPUtil keys; OTHER_ID and MY_ID hold role ids as Long, and the flag keys hold Boolean
     * values.
     */
    public static final String OTHER_ID = "alone_other_id";
    public static final String MY_ID = "alone_my_id";
    public static final String NO_TIP = "alone_chat_no_tip";
    public static final String USE_SOUND = "alone_chat_use_sound";
    public static final String BACKGROUND = "alone_chat_bg";
    /**
     * Spinner positions index this array, and the chosen label itself is stored as the message
     * type; WxGroupSetActivity uses the same array.
     */
    public static final String[] MOLDS = {"[文本]", "[时间]", "[系统提示]", "[红包]", "[转账]", "[语音聊天]", "[视频聊天]"};
    /**
     * onActivityResult treats any code other than REQ_BG as a person result, with REQ_OTHER
     * choosing which id key is written.
     */
    private static final int REQ_OTHER = 1, REQ_ME = 2, REQ_BG = 3;

    private ShopUserBean other, me;
    /**
     * Starts false, so new messages go to the other person (num 2) until the sender label is
     * tapped.
     */
    private boolean fromMe;
    private AloneAdapter adapter;
    private ListView lv_chat_msg;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_alone_set;
    }

    /** The person saved under key, or the role library's person at fallback. */
    public static ShopUserBean person(Context context, String key, int fallback) {
        // A null default means no id was ever saved, which skips the lookup entirely.
        Long id = (Long) SPUtil.get(context, key, null);
        ShopUserBean user = id == null ? null : SQLdaoManager.queryShopUserById(id);
        // A saved id whose role no longer exists also falls back, so the library must hold more
        // than fallback entries for get() to succeed.
        return user != null ? user : SQLdaoManager.queryAllShopUser().get(fallback);
    }

    @Override
    protected void initView() {
        setTitle("小微单聊");
        lv_chat_msg = findViewById(R.id.lv_chat_msg);
        // The editor receives the current person's id; its result comes back under REQ_OTHER.
        findViewById(R.id.ll_alone_other).setOnClickListener(v -> showUserEditDialog(other.get_id(), REQ_OTHER, false));
        findViewById(R.id.ll_alone_me).setOnClickListener(v -> showUserEditDialog(me.get_id(), REQ_ME, false));
        findViewById(R.id.ll_chat_bg).setOnClickListener(v -> getMediaImage(REQ_BG));
        // Toggling only affects messages added afterwards; existing rows keep their num.
        findViewById(R.id.tv_chat_sender).setOnClickListener(v -> {
            fromMe = !fromMe;
            showSender();
        });
        CheckBox noTip = findViewById(R.id.cb_chat_no_tip);
        // Both flags default to false when nothing has been stored yet.
        noTip.setChecked(getChatInfo(NO_TIP, false));
        noTip.setOnCheckedChangeListener((b, checked) -> setChatInfo(NO_TIP, checked));
        CheckBox sound = findViewById(R.id.cb_chat_sound);
        sound.setChecked(getChatInfo(USE_SOUND, false));
        sound.setOnCheckedChangeListener((b, checked) -> setChatInfo(USE_SOUND, checked));
        Spinner molds = findViewById(R.id.sp_chat_mold);
        molds.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, MOLDS));
        findViewById(R.id.bt_chat_add).setOnClickListener(v -> {
            EditText et = findViewById(R.id.et_chat_text);
            // Only a truly empty field is rejected; whitespace-only text is accepted.
            if (et.getText().toString().isEmpty()) {
                showToastShort("请输入消息内容");
                return;
            }
            // A null key lets the DAO assign one on insert. For example, fromMe false with spinner
            // position 1 gives num 2 and type "[时间]".
            MsgAloneBean msg = new MsgAloneBean(null, fromMe ? 1 : 2, MOLDS[molds.getSelectedItemPosition()], et.getText().toString());
            daoSession.getMsgAloneBeanDao().insert(msg);
            // The same bean that was inserted is appended at the adapter's end, so the list shows
            // it without a reload.
            adapter.insert(msg, adapter.getCount());
            et.setText("");
        });
        findViewById(R.id.bt_previews).setOnClickListener(v -> startActivity(new Intent(mContext, WxAloneChatActivity.class)));
    }

    @Override
    protected void initData() {
        // An empty stored path means no background; SetChatBackground then leaves the image view
        // unchanged.
        SetChatBackground((String) SPUtil.get(mContext, BACKGROUND, ""));
        adapter = new AloneAdapter(mContext, SQLdaoManager.queryAllMsgAloneBean(), null, null, null);
        // Only the table row is deleted here; the redraw is posted so it runs after this listener
        // returns.
        adapter.setItemDeleteListener((position, id) -> {
            daoSession.getMsgAloneBeanDao().deleteByKey(id);
            lv_chat_msg.post(adapter::notifyDataSetChanged);
        });
        lv_chat_msg.setAdapter(adapter);
        // Runs after setAdapter because showPeople writes both avatars into the adapter.
        showPeople();
    }

    private void showPeople() {
        // Defaults are library index 0 for the other person and index 1 for me.
        other = person(mContext, OTHER_ID, 0);
        me = person(mContext, MY_ID, 1);
        setOtherPerson(other.getName(), other.getImage());
        setMyPerson(me.getName(), me.getImage());
        // Image1 matches num 1 (mine) and image2 matches num 2 (the other's), the same split the
        // add button uses.
        adapter.setImage1(me.getImage());
        adapter.setImage2(other.getImage());
        adapter.notifyDataSetChanged();
        showSender();
    }

    private void showSender() {
        ((TextView) findViewById(R.id.tv_chat_sender)).setText("发送人：" + (fromMe ? me : other).getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a person result, person_id is stored as-is, with -1 when the extra is absent.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQ_BG) {
                String path = getImagePath(data);
                SPUtil.put(mContext, BACKGROUND, path);
                SetChatBackground(path);
            } else {
                SPUtil.put(mContext, requestCode == REQ_OTHER ? OTHER_ID : MY_ID, data.getLongExtra("person_id", -1));
            }
        }
        // Called even when the result is cancelled, so edits or deletions made in the person
        // editor still show.
        showPeople();
    }

    @Override
    public boolean getChatInfo(String key, boolean defaultChecked) {
        // The cast holds because setChatInfo only ever stores booleans under these keys.
        return (Boolean) SPUtil.get(mContext, key, defaultChecked);
    }

    @Override
    public void setChatInfo(String key, boolean chatinfo) {
        SPUtil.put(mContext, key, chatinfo);
    }

    @Override
    public void SetChatBackground(String Background) {
        // An empty path loads nothing.
        if (!Background.isEmpty()) {
            Glide.with(this).load(Background).into((ImageView) findViewById(R.id.iv_chat_bg));
        }
    }

    @Override
    public void setOtherPerson(String name, String imgUrl) {
        ((TextView) findViewById(R.id.tv_alone_other)).setText(name);
        UserDataUtils.setImgUrl(mContext, findViewById(R.id.iv_alone_other), imgUrl);
    }

    @Override
    public void setMyPerson(String name, String imgUrl) {
        ((TextView) findViewById(R.id.tv_alone_me)).setText(name);
        UserDataUtils.setImgUrl(mContext, findViewById(R.id.iv_alone_me), imgUrl);
    }
}
