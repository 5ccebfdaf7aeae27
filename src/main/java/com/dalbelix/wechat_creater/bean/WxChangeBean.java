/*
 * Plain holder for one change-detail row, bound by WxChangeListPreviewAdapter: type picks income
 * or expense, and all amounts and times are kept as display strings.
 */
package com.dalbelix.wechat_creater.bean;

/**
 * 零钱明细的一行，字段同 LooseChangeBean：类型、时间、说明和金额，另有这笔之后的余额。
 */
public class WxChangeBean {
    /**
     * 0 is shown as income with "+" in orange; any other value is shown as an expense with "-".
     */
    private int type;
    private String charge_time;
    private String charge_renson;
    /**
     * Kept as a string and passed to MoneyUtil.getCharge for display, without its sign.
     */
    private String charge_sum;
    /**
     * Null means no balance is appended after the time in the row.
     */
    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCharge_time() {
        return charge_time;
    }

    public void setCharge_time(String charge_time) {
        this.charge_time = charge_time;
    }

    public String getCharge_renson() {
        return charge_renson;
    }

    public void setCharge_renson(String charge_renson) {
        this.charge_renson = charge_renson;
    }

    public String getCharge_sum() {
        return charge_sum;
    }

    public void setCharge_sum(String charge_sum) {
        this.charge_sum = charge_sum;
    }
}
