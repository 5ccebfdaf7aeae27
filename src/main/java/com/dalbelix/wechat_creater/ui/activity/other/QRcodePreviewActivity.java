package com.dalbelix.wechat_creater.ui.activity.other;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

public class QRcodePreviewActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qrcode_preview;
    }

    @Override
    protected void initView() {
        setTitle("二维码");
    }

    @Override
    protected void initData() {
    }
}
