/*
 * Renders withdrawal records (DrpPayList) as list rows through BaseQuickAdapter. convert maps the
 * numeric pay type and state to Chinese labels and colours. It shows a remarks icon only when
 * remarks exist, and registers that icon as a child click so the host can react to taps through
 * the adapter's child-click listener.
 */
package com.dalbelix.wechat_creater.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallaria.watercamera.models.DrpPayList;
import com.dalbelix.wechat_creater.R;

import java.util.List;

public class WithdrawalsRecordAdapter extends BaseQuickAdapter<DrpPayList, BaseViewHolder> {
    /**
     * Lets a caller supply its own row layout, which must still contain every id used in convert.
     */
    public WithdrawalsRecordAdapter(int resourceId, List<DrpPayList> data) { super(resourceId, data);}

    public WithdrawalsRecordAdapter(List<DrpPayList> data) {
        super(R.layout.item_withdrawals_record_layout,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, DrpPayList item) {
        // Only pay type 1 gets "小支："; every other value, including 0, shows "其他：".
        helper.setText(R.id.tv_type,item.getPay_type() == 1 ? "小支：":"其他：");
        helper.setText(R.id.tv_account,getIsNullString(item.getPay_account()));
        helper.setText(R.id.tv_name,item.getPay_name());
        helper.setText(R.id.tv_amount,"¥"+item.getPay_amount());
        helper.setText(R.id.tv_time,item.getCtime());
        String remarks = getIsNullString(item.getRemarks());
        String state = "";
        // getIsNullString turns null into "", so this check covers both null and empty remarks.
        // When remarks exist, the icon is shown and the amount uses item_income_text_color.
        if (remarks.equals("")) {
            helper.setGone(R.id.img_remakes,false);
            helper.setTextColor(R.id.tv_amount,mContext.getResources().getColor(R.color.titlebackground5));
        } else {
            helper.setGone(R.id.img_remakes,true);
            helper.setTextColor(R.id.tv_amount,mContext.getResources().getColor(R.color.item_income_text_color));
        }
        // States 2 and 3 share the same label and colour. A state outside 0 to 3 leaves the label
        // empty.
        if (item.getState() == 1) {
            helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.item_income_text_color1));
            state = "成功";
        } else if (item.getState() == 2) {
            helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.item_income_text_color3));
            state = "拒绝";
        } else if (item.getState() == 3) {
            helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.item_income_text_color3));
            state = "拒绝";
        } else if (item.getState() == 0) {
            helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.item_income_text_color));
            state = "待处理";
        }
        helper.setText(R.id.tv_state,state);
        helper.addOnClickListener(R.id.img_remakes);
    }
    private String getIsNullString(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }
}
