/*
 * Lists every TransactionRecordBean row in WxTransactionRecordAdapter, ordered by the Time
 * property descending, on the shared list layout titled 交易记录.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.widget.ListView;
import android.widget.TextView;

import com.greendao.gen.TransactionRecordBeanDao;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.WxTransactionRecordAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;

/**
 * 交易记录列表，取 TransactionRecordBean 表，时间新的在前。
 */
public class WxTransactionRecordPreviewActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_list_preview;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_list_title)).setText("交易记录");
        JumpVip();
    }

    /**
     * The query runs once here, so records added later only appear when the screen is opened
     * again.
     */
    @Override
    protected void initData() {
        ((ListView) findViewById(R.id.lv_list_preview)).setAdapter(new WxTransactionRecordAdapter(mContext,
                daoSession.getTransactionRecordBeanDao().queryBuilder().orderDesc(TransactionRecordBeanDao.Properties.Time).list()));
    }
}
