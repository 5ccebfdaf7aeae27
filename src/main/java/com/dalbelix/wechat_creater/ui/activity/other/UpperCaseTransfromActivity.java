package com.dalbelix.wechat_creater.ui.activity.other;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

public class UpperCaseTransfromActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_upper_case_transfrom;
    }

    @Override
    protected void initView() {
        setTitle("大写转换");
    }

    @Override
    protected void initData() {
    }
}
