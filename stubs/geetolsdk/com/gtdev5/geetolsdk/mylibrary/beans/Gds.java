// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * A VIP goods item. price is the Alipay price, xwprice the WeChat price; payway lists the pay
 * types it supports, comma separated: "1" WeChat, "2" Alipay.
 */
public class Gds {
    private int gid;
    private String name;
    private String price;
    private String xwprice;
    private String payway;
    private String remark;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getXwprice() {
        return xwprice;
    }

    public String getPayway() {
        return payway;
    }

    public String getRemark() {
        return remark;
    }
}
