package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

public class WxNewFriendPreviewActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_new_friend_preview;
    }

    @Override
    protected void initView() {
        setTitle("新朋友");
    }

    @Override
    protected void initData() {
    }
}
