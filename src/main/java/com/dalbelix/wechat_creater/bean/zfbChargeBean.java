/*
 * Plain serializable holder for one statement row: five string fields, each read and written only
 * through its own getter and setter, with no parsing, formatting or validation.
 */
package com.dalbelix.wechat_creater.bean;

/**
 * 小支余额明细的一行。price 带正负号，如 "+12.00"；totalPrice 是这一笔之后的余额。
 */
public class zfbChargeBean implements java.io.Serializable {
    private String icon;
    private String time;
    private String title;
    /**
     * Kept as text with its sign, so callers format and parse it themselves; nothing here checks
     * that it is a number.
     */
    private String price;
    private String totalPrice;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
