/*
 * Read-only package entry: integer id, name na, double price at, remark rk, and payment-method
 * string pw, which is left unparsed here.
 */
package com.tallaria.watercamera.models;

/**
 * 激活码套餐（cdkey.goods）：na 名称，at 价格，rk 备注，pw 支付方式如 "[1][2]"（1 微信，2 支付宝）。
 */
public class CdkeyGoods {
    private int id;
    private String na;
    private double at;
    private String rk;
    private String pw;

    public int getId() {
        return id;
    }

    public String getNa() {
        return na;
    }

    public double getAt() {
        return at;
    }

    public String getRk() {
        return rk;
    }

    public String getPw() {
        return pw;
    }
}
