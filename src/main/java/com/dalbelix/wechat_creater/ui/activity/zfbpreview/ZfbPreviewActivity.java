/*
 * Base class for the small-pay preview pages. initView wires the back button to finish() and calls
 * JumpVip. Subclasses fill their page in initData using setZfbTitle and addRow.
 */
package com.dalbelix.wechat_creater.ui.activity.zfbpreview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

/**
 * 小支预览共用：顶栏（返回、标题）、会员水印，以及详情页的“名称 值”行。
 */
public abstract class ZfbPreviewActivity extends BaseActivity {

    @Override
    protected void initView() {
        findViewById(R.id.iv_zfb_back).setOnClickListener(v -> finish());
        JumpVip();
    }

    protected void setZfbTitle(String title) {
        ((TextView) findViewById(R.id.tv_zfb_bar_title)).setText(title);
    }

    protected void addRow(String label, String value) {
        LinearLayout rows = findViewById(R.id.ll_rows);
        // Inflating with the parent but attachToRoot false applies the row's layout params from
        // ll_rows. addView then appends the row at the end.
        View row = getLayoutInflater().inflate(R.layout.item_zfb_preview_row, rows, false);
        ((TextView) row.findViewById(R.id.tv_row_label)).setText(label);
        ((TextView) row.findViewById(R.id.tv_row_value)).setText(value);
        rows.addView(row);
    }
}
