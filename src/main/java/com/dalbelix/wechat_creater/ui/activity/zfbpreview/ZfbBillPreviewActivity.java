/*
 * Lists every ZfbBillBean row in ZfbBillSetAdapter under the title 账单. The back button and JumpVip
 * come from ZfbPreviewActivity.initView, which this class does not override.
 */
package com.dalbelix.wechat_creater.ui.activity.zfbpreview;

import android.widget.ListView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.ZfbBillSetAdapter;

/**
 * 小支账单列表，取自数据库里的账单。
 */
public class ZfbBillPreviewActivity extends ZfbPreviewActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_zfb_bill_preview;
    }

    @Override
    protected void initData() {
        setZfbTitle("账单");
        ((ListView) findViewById(R.id.lv_bills)).setAdapter(new ZfbBillSetAdapter(mContext, daoSession.getZfbBillBeanDao().loadAll()));
        checkVipNeed();
    }
}
