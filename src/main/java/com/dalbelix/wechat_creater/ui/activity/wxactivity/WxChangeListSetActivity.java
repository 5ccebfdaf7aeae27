package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

public class WxChangeListSetActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_change_list_set;
    }

    @Override
    protected void initView() {
        setTitle("零钱明细");
    }

    @Override
    protected void initData() {
    }
}
