package com.dalbelix.wechat_creater.ui.activity.person;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

public class PersonListActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_person_list;
    }

    @Override
    protected void initView() {
        setTitle("角色库");
    }

    @Override
    protected void initData() {
    }
}
