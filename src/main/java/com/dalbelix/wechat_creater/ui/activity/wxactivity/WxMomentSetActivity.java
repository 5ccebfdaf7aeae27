/*
 * Collects a list of moments posts for the moments preview. The form holds one post at a time.
 * addMoment copies the author, text, picked images, place, time, likes and comment lines into a
 * WxMomentBean, appends it, and clears most fields. onPreview sends the whole list as JSON. The
 * images list is shared with the grid adapter, and the picker result appends to it.
 */
package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.MomentImageSetAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.bean.WxMomentBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxMomentPreviewActivity;
import com.dalbelix.wechat_creater.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class WxMomentSetActivity extends BaseActivity {
    /**
     * Posts added so far, in the order added; this is the list sent to the preview.
     */
    private final List<WxMomentBean> moments = new ArrayList<>();
    /**
     * Images picked for the post being edited. They are copied into each bean and then cleared.
     */
    private final List<String> images = new ArrayList<>();
    private MomentImageSetAdapter imageAdapter;
    private ShopUserBean person;
    private EditText et_text, et_address, et_time, et_zan, et_msgs;
    private TextView tv_person, tv_count;
    private ImageView iv_person;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_moment_set;
    }

    @Override
    protected void initView() {
        setTitle("小微朋友圈");
        iv_person = findViewById(R.id.iv_moment_person);
        tv_person = findViewById(R.id.tv_moment_person);
        tv_count = findViewById(R.id.tv_moment_count);
        et_text = findViewById(R.id.et_moment_text);
        et_address = findViewById(R.id.et_moment_address);
        et_time = findViewById(R.id.et_moment_time);
        et_zan = findViewById(R.id.et_moment_zan);
        et_msgs = findViewById(R.id.et_moment_msgs);
        imageAdapter = new MomentImageSetAdapter(mContext, null);
        imageAdapter.setDatas(images);
        GridView gv = findViewById(R.id.gv_moment_images);
        gv.setAdapter(imageAdapter);
        gv.setOnItemClickListener((parent, view, position, id) -> {
            // A tap on a picked image removes it. A tap past them opens the picker with request
            // code 2, but only while fewer than nine images are picked.
            if (position < images.size()) {
                imageAdapter.removeImage(position);
            } else if (images.size() < 9) {
                getMediaImage(2);
            }
        });
        findViewById(R.id.ll_moment_person).setOnClickListener(v -> showUserEditDialog(person, 1));
        findViewById(R.id.bt_moment_add).setOnClickListener(v -> addMoment());
        findViewById(R.id.bt_previews).setOnClickListener(v -> onPreview());
    }

    @Override
    protected void initData() {
        // Defaults the author to the person saved as person_1_id. A null result leaves person
        // null, and posts then carry no user.
        setPerson(SQLdaoManager.queryShopUserById((Long) SPUtil.get(mContext, "person_1_id", null)));
    }

    private void setPerson(ShopUserBean user) {
        person = user;
        // A null user clears person but leaves the old name and image on screen.
        if (user != null) {
            tv_person.setText(user.getName());
            trySetImage(iv_person, user.getImage());
        }
    }

    /**
     * Returns false only when the text is empty, so callers can stop before previewing an empty
     * post.
     */
    private boolean addMoment() {
        String text = et_text.getText().toString();
        if (Utils.isEmpty(text)) {
            showToastShort("请输入朋友圈内容");
            return false;
        }
        WxMomentBean bean = new WxMomentBean();
        bean.setUser(person);
        bean.setWm_text(text);
        // Copies the list, because images is cleared below while the adapter keeps using it.
        bean.setWm_images(new ArrayList<>(images));
        bean.setWm_address(et_address.getText().toString());
        bean.setWm_sendtime(et_time.getText().toString());
        bean.setWm_zan(et_zan.getText().toString());
        List<String> msgs = new ArrayList<>();
        // Each non-blank line of the comment box becomes one comment, kept untrimmed. For example,
        // "a\n\n b" gives "a" and " b".
        for (String line : et_msgs.getText().toString().split("\n")) {
            if (!line.trim().isEmpty()) {
                msgs.add(line);
            }
        }
        bean.setWm_msgs(msgs);
        moments.add(bean);
        // The time field is not cleared, so consecutive posts keep the same send time unless it is
        // edited.
        images.clear();
        imageAdapter.notifyDataSetChanged();
        et_text.setText("");
        et_address.setText("");
        et_zan.setText("");
        et_msgs.setText("");
        tv_count.setText("已添加" + moments.size() + "条");
        return true;
    }

    private void onPreview() {
        // Unsaved text is added as a post first. With no text, a post is still attempted when the
        // list is empty, which shows the empty-text toast and stops. For example, one saved post
        // and an empty box previews just that post.
        if ((Utils.isNotEmpty(et_text.getText().toString()) || moments.isEmpty()) && !addMoment()) {
            return;
        }
        Intent intent = new Intent(mContext, WxMomentPreviewActivity.class);
        // Gson serializes the whole list, including each bean's user and images.
        intent.putExtra("moments", new Gson().toJson(moments));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored for both request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1 && data.hasExtra("person_id")) {
            setPerson(SQLdaoManager.queryShopUserById(data.getLongExtra("person_id", -1)));
        } else if (requestCode == 2) {
            // Code 2 is the image picker started from the grid; addImage appends to the shared
            // list.
            imageAdapter.addImage(getImagePath(data));
        }
    }
}
