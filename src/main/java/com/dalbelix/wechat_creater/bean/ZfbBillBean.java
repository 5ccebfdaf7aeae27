package com.dalbelix.wechat_creater.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 小支账单的一条记录。bill_type 0-5 决定金额的正负号，deal_state 如 "交易关闭"。
 */
@Entity
public class ZfbBillBean {
    @Id
    private Long _id;
    private String icon;
    private String deal_title;
    private String time;
    private int bill_type;
    private String deal_state;
    private String charge;

    @Generated
    public ZfbBillBean(Long _id, String icon, String deal_title, String time, int bill_type,
            String deal_state, String charge) {
        this._id = _id;
        this.icon = icon;
        this.deal_title = deal_title;
        this.time = time;
        this.bill_type = bill_type;
        this.deal_state = deal_state;
        this.charge = charge;
    }

    @Generated
    public ZfbBillBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDeal_title() {
        return this.deal_title;
    }

    public void setDeal_title(String deal_title) {
        this.deal_title = deal_title;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getBill_type() {
        return this.bill_type;
    }

    public void setBill_type(int bill_type) {
        this.bill_type = bill_type;
    }

    public String getDeal_state() {
        return this.deal_state;
    }

    public void setDeal_state(String deal_state) {
        this.deal_state = deal_state;
    }

    public String getCharge() {
        return this.charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }
}
