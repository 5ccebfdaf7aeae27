package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

public class WxFunVoiceChatSetActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_fun_voice_chat_set;
    }

    @Override
    protected void initView() {
        setTitle("语音聊天");
    }

    @Override
    protected void initData() {
    }
}
