/*
 * Builds a group voice call screen of up to four member tiles from every row of the
 * GroupCallUserBean table. Four parallel arrays hold the slot, avatar, mask and dot views, and
 * tiles are handled by index, so row i fills tile i. Rows past the fourth are ignored, and tiles
 * past the last row are hidden. The call time is the extra "call_time" shown as given, with no
 * formatting.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.GroupCallUserBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.util.List;

/**
 * 群语音预览：最多四个成员格子（GroupCallUserBean 表），通话时长来自 extra "call_time"。
 * calls_tate 不为 0 的成员显示为等待接听（遮罩加省略点）。
 */
public class WxGroupCallPreviewActivity extends BaseActivity {
    View viewGroupcall0;
    ImageView ivGroupcallDian0;
    ImageView ivGroupcallBottom0;
    RelativeLayout rlGroupcall0;
    View viewGroupcall1;
    ImageView ivGroupcallDian1;
    ImageView ivGroupcallBottom1;
    RelativeLayout rlGroupcall1;
    View viewGroupcall2;
    ImageView ivGroupcallDian2;
    ImageView ivGroupcallBottom2;
    RelativeLayout rlGroupcall2;
    View viewGroupcall3;
    ImageView ivGroupcallDian3;
    ImageView ivGroupcallBottom3;
    RelativeLayout rlGroupcall3;
    LinearLayout llUsersBottom;
    TextView tvCallTime;
    ImageView ivUsericon0;
    ImageView ivUsericon1;
    ImageView ivUsericon2;
    ImageView ivUsericon3;
    LinearLayout linearLayout;
    ImageView iv_back;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_group_call_preview;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, 0xFF2B2B2B, false);
        iv_back.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        checkVipNeed();
        tvCallTime.setText(getIntent().getStringExtra("call_time"));

        // The four arrays must keep the same length and the same tile order. The loop bound comes
        // from slots, so a shorter array would throw ArrayIndexOutOfBoundsException.
        RelativeLayout[] slots = {rlGroupcall0, rlGroupcall1, rlGroupcall2, rlGroupcall3};
        ImageView[] icons = {ivUsericon0, ivUsericon1, ivUsericon2, ivUsericon3};
        View[] masks = {viewGroupcall0, viewGroupcall1, viewGroupcall2, viewGroupcall3};
        ImageView[] dians = {ivGroupcallDian0, ivGroupcallDian1, ivGroupcallDian2, ivGroupcallDian3};
        List<GroupCallUserBean> users = daoSession.getGroupCallUserBeanDao().loadAll();
        for (int i = 0; i < slots.length; i++) {
            // With two rows loaded, tiles 0 and 1 are filled and tiles 2 and 3 are set GONE. An
            // empty table hides all four.
            if (i >= users.size()) {
                slots[i].setVisibility(View.GONE);
                continue;
            }
            // Visibility is set in both branches, so the result does not depend on the layout's
            // default.
            slots[i].setVisibility(View.VISIBLE);
            ShopUserBean user = users.get(i).getUserBean();
            // A row with no linked ShopUserBean keeps whatever avatar the layout already holds.
            if (user != null) {
                UserDataUtils.setImgUrl(mContext, icons[i], user.getImage());
            }
            // Any non-zero calls_tate counts as waiting and shows both the mask and the dots. Zero
            // hides both, so each tile reflects only its own row.
            int waiting = users.get(i).getCalls_tate() != 0 ? View.VISIBLE : View.GONE;
            masks[i].setVisibility(waiting);
            dians[i].setVisibility(waiting);
        }
    }

    @Override
    protected void onResume() {
        // JumpVip runs on every resume, not only once at creation, so it repeats each time the
        // screen comes back to the front.
        super.onResume();
        // 会员隐藏水印
        JumpVip();
    }
}
