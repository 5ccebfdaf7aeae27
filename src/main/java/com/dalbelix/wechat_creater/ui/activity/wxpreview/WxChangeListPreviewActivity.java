/*
 * Lists the stored change records, newest first, under month headings. initData sorts by charge
 * time descending and converts the rows with toWxChange using the saved balance. It starts a new
 * group whenever the month label changes, so a group forms only from adjacent rows. Type 0 amounts
 * go to a group's Add and all other types to its Rdu.
 */
package com.dalbelix.wechat_creater.ui.activity.wxpreview;

import android.widget.ListView;

import com.greendao.gen.LooseChangeBeanDao;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.WxChangeListGroupPreviewAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.LooseChangeBean;
import com.dalbelix.wechat_creater.bean.WxChangeBean;
import com.dalbelix.wechat_creater.bean.WxChangelistAdapterBean;

import com.dalbelix.wechat_creater.util.SPUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 零钱明细：LooseChangeBean 表里的记录按月分组（时间 "yyyy-MM..." 的前 7 位），
 * 每笔之后的余额从当前余额（SPUtil "change_balance"）往前推。
 */
public class WxChangeListPreviewActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_list_preview;
    }

    @Override
    protected void initView() {
        JumpVip();
    }

    @Override
    protected void initData() {
        List<WxChangelistAdapterBean> groups = new ArrayList<>();
        WxChangelistAdapterBean group = null;
        for (WxChangeBean bean : toWxChange(daoSession.getLooseChangeBeanDao().queryBuilder()
                .orderDesc(LooseChangeBeanDao.Properties.Charge_time).list(), (String) SPUtil.get(mContext, "change_balance", "0"))) {
            String time = bean.getCharge_time();
            // A time shorter than seven characters is used whole as the label. Otherwise
            // characters 0–3 and 5–6 become the year and month, followed by 年 and 月, so all times
            // in one month share a label.
            String month = time.length() < 7 ? time : time.substring(0, 4) + "年" + time.substring(5, 7) + "月";
            // Sorting puts equal months next to each other, so a label equal to the current
            // group's joins that group.
            if (group == null || !month.equals(group.get_time())) {
                group = new WxChangelistAdapterBean();
                group.set_time(month);
                groups.add(group);
            }
            group.addBean(bean);
            if (bean.getType() == 0) {
                // Float.parseFloat throws on a charge_sum that is not a number.
                group.Add(Float.parseFloat(bean.getCharge_sum()));
            } else {
                group.Rdu(Float.parseFloat(bean.getCharge_sum()));
            }
        }
        ((ListView) findViewById(R.id.lv_list_preview)).setAdapter(new WxChangeListGroupPreviewAdapter(mContext, groups));
    }

    /** Newest first; with a current balance, each row also gets the balance after it. */
    public static List<WxChangeBean> toWxChange(List<LooseChangeBean> records, String balance) {
        List<WxChangeBean> list = new ArrayList<>();
        // A null balance leaves the balance column unset. A non-numeric one makes BigDecimal
        // throw.
        BigDecimal after = balance == null ? null : new BigDecimal(balance);
        for (LooseChangeBean record : records) {
            WxChangeBean bean = new WxChangeBean();
            bean.setType(record.getType());
            bean.setCharge_time(record.getCharge_time());
            bean.setCharge_renson(record.getCharge_renson());
            bean.setCharge_sum(record.getCharge_sum());
            // Walks back in time: the first row gets the current balance, and each row's effect is
            // then undone for the row before it. For example, balance 100, newest type 0 of 30,
            // then type 1 of 20 gives 100.00 and 70.00, and the next row gets 90.00.
            if (after != null) {
                // Rounds half-up to two places for display only; the running value keeps full
                // precision.
                bean.setBalance(after.setScale(2, RoundingMode.HALF_UP).toPlainString());
                BigDecimal sum = new BigDecimal(record.getCharge_sum());
                after = record.getType() == 0 ? after.subtract(sum) : after.add(sum);
            }
            list.add(bean);
        }
        return list;
    }
}
