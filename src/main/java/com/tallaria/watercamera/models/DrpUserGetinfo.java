/*
 * Three read-only values: an integer pid that is compared against 0, and two doubles, money and
 * amount, held unrounded.
 */
package com.tallaria.watercamera.models;

/**
 * 分销用户信息（drp.user.getinfo）：pid 上级（0 表示未填邀请码），money 余额，amount 欠款额度。
 */
public class DrpUserGetinfo {
    private int pid;
    private double money;
    private double amount;

    public int getPid() {
        return pid;
    }

    public double getMoney() {
        return money;
    }

    public double getAmount() {
        return amount;
    }
}
