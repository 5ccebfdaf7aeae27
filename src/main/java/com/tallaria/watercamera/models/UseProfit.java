/*
 * Read-only earnings record: user name, time and amount are strings, and state is an integer code
 * whose values the class comment lists.
 */
package com.tallaria.watercamera.models;

/**
 * 分销收益记录（drp.user.profit）：state 1 成功，2 退款。
 */
public class UseProfit {
    private String user_name;
    private String ctime;
    private int state;
    private String amount;

    public String getUser_name() {
        return user_name;
    }

    public String getCtime() {
        return ctime;
    }

    public int getState() {
        return state;
    }

    public String getAmount() {
        return amount;
    }
}
