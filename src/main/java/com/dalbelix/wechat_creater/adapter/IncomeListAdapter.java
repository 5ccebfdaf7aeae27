/*
 * Binds profit records into rows that show a partly masked user name, a time, a state label and an
 * amount. State 1 and state 2 are drawn in different colours, and missing strings are shown as
 * empty text.
 */
package com.dalbelix.wechat_creater.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallaria.watercamera.models.UseProfit;
import com.dalbelix.wechat_creater.R;

import java.util.List;

public class IncomeListAdapter extends BaseQuickAdapter<UseProfit, BaseViewHolder> {


    public IncomeListAdapter(int layoutResId, List<UseProfit> data) {
        super(layoutResId, data);
    }

    public IncomeListAdapter(List<UseProfit> data) {
        super(R.layout.item_income_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UseProfit item) {
        // The null-safe string keeps length and substring from failing when the name is missing.
        String userName = getIsNullString(item.getUser_name());
        int length = userName.length();
        // mask the middle of longer user names
        userName = length > 5 ? (userName.substring(0, 3) + "****" + userName.substring(length - 4, length)) : userName;
        helper.setText(R.id.tv_user_name, getIsNullString(userName));
        helper.setText(R.id.tv_time, getIsNullString(item.getCtime()));
        String text = "";
        // State 1 puts a plus sign before the amount; state 2 shows the amount with no added sign.
        if (item.getState() == 1) {
            text = "成功";
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.item_income_text_color2));
            helper.setTextColor(R.id.tv_mount, mContext.getResources().getColor(R.color.item_income_text_color2));
            helper.setText(R.id.tv_mount, getIsNullString("+" + item.getAmount()));
        } else if (item.getState() == 2) {
            text = "退款";
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.item_income_text_color6));
            helper.setTextColor(R.id.tv_mount, mContext.getResources().getColor(R.color.item_income_text_color6));
            helper.setText(R.id.tv_mount, getIsNullString("" + item.getAmount()));
        }
        // For any other state the label is empty, and the amount text and colours are not set
        // here.
        helper.setText(R.id.tv_state, text);
    }

    /**
     * Returns "" for null or empty input, otherwise the input itself.
     */
    private String getIsNullString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            return str;
        }
    }
}
