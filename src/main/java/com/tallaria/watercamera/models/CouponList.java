/*
 * Owned coupon whose amounts are doubles and whose state is the only field with a setter. Being
 * Serializable lets it travel as an Intent extra; every field is a primitive or a String, so no
 * other types need to serialize with it.
 */
package com.tallaria.watercamera.models;

import java.io.Serializable;

/**
 * 我的优惠券（drp.coupon.list）：满 fill_money 减 reduce_money，valid 为到期时间，
 * state 1 可用、3 已过期。作为 Intent extra 传递。
 */
public class CouponList implements Serializable {
    private int id;
    private String title;
    private double fill_money;
    private double reduce_money;
    private String valid;
    private int state;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getFill_money() {
        return fill_money;
    }

    public double getReduce_money() {
        return reduce_money;
    }

    public String getValid() {
        return valid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
