/*
 * Withdrawal record with integer codes for pay type and state; account, name, amount, time and
 * remarks are all strings, so the amount is not parsed into a number here and the state codes are
 * not checked.
 */
package com.tallaria.watercamera.models;

/**
 * 提现记录（drp.pay.list）：pay_type 1 支付宝；state 0 待处理，1 成功，2/3 拒绝。
 */
public class DrpPayList {
    private int pay_type;
    private String pay_account;
    private String pay_name;
    private String pay_amount;
    private String ctime;
    private String remarks;
    private int state;

    public int getPay_type() {
        return pay_type;
    }

    public String getPay_account() {
        return pay_account;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getCtime() {
        return ctime;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getState() {
        return state;
    }
}
