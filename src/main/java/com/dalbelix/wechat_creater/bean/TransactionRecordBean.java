package com.dalbelix.wechat_creater.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class TransactionRecordBean {
    @Id
    private Long _id;
    private String icon;
    // 是否是获取金额
    private boolean isget;
    private String time;
    private String title;
    private String charge;
    private String other;

    public TransactionRecordBean(Long _id, String icon, boolean isget, String time, String title, String charge, String other) {
        this._id = _id;
        this.icon = icon;
        this.isget = isget;
        this.time = time;
        this.title = title;
        this.charge = charge;
        this.other = other;
    }

    @Generated(hash = 614484085)
    public TransactionRecordBean() {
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

    public boolean getIsget() {
        return this.isget;
    }

    public void setIsget(boolean isget) {
        this.isget = isget;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCharge() {
        return this.charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getOther() {
        return this.other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
