/*
 * Claimable coupon with an id and a title; the reduction amount stays a string here, unlike the
 * double in CouponList.
 */
package com.tallaria.watercamera.models;

/**
 * 可领取的优惠券（drp.coupon.items）。
 */
public class CouponItems {
    private int id;
    private String title;
    private String reduce_money;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getReduce_money() {
        return reduce_money;
    }
}
