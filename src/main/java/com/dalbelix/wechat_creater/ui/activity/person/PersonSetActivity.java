package com.dalbelix.wechat_creater.ui.activity.person;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

public class PersonSetActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_person_set;
    }

    @Override
    protected void initView() {
        setTitle("编辑角色");
    }

    @Override
    protected void initData() {
    }
}
