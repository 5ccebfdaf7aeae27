/*
 * Fills a call screen from intent extras: the person looked up by person_id, and the shown
 * duration. With fun_id 16 it relabels the two side buttons and shows a far-end picture. That
 * picture is the chosen video when a path was sent, and otherwise the person's image. Any other
 * fun_id, including a missing one, keeps the voice layout.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;

/**
 * 语音通话（fun 14）/ 视频通话（fun 16）预览：对方（extra "person_id"）、时长 "call_time"；
 * 视频通话用 "video_path" 的画面铺满背景。
 */
public class WxCallPreviewActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_call_preview;
    }

    @Override
    protected void initView() {
        // Dark status bar colour; false means the bar is not put in light mode.
        StatusBarCompat.setStatusBarColor(this, 0xFF2B2B2B, false);
    }

    @Override
    protected void initData() {
        checkVipNeed();
        // A missing extra is looked up as -1. The result is used directly, so callers are expected
        // to pass an existing person's id.
        ShopUserBean person = SQLdaoManager.queryShopUserById(getIntent().getLongExtra("person_id", -1));
        ((TextView) findViewById(R.id.tv_call_name)).setText(person.getName());
        trySetImage(findViewById(R.id.iv_call_icon), person.getImage());
        ((TextView) findViewById(R.id.tv_call_time)).setText(getIntent().getStringExtra("call_time"));
        if (getIntent().getIntExtra("fun_id", 14) == 16) {
            ((TextView) findViewById(R.id.tv_call_left)).setText("切到语音通话");
            ((TextView) findViewById(R.id.tv_call_right)).setText("转换摄像头");
            String video = getIntent().getStringExtra("video_path");
            ImageView far = findViewById(R.id.iv_call_far);
            if (video != null) {
                // Glide loads a frame from the local video file.
                Glide.with(mContext).load(video).into(far);
            } else {
                trySetImage(far, person.getImage());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JumpVip();
    }
}
