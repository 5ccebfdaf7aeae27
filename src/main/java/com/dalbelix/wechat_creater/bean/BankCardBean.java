package com.dalbelix.wechat_creater.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 银行卡：icon 是图标资源 id 的字符串，last4 卡号后四位，tip 备注。
 */
@Entity
public class BankCardBean {
    @Id
    private Long _id;
    private String icon;
    private String name;
    private String last4;
    private String tip;
    private String uuid;

    @Generated
    public BankCardBean(Long _id, String icon, String name, String last4, String tip,
            String uuid) {
        this._id = _id;
        this.icon = icon;
        this.name = name;
        this.last4 = last4;
        this.tip = tip;
        this.uuid = uuid;
    }

    @Generated
    public BankCardBean() {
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

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLast4() {
        return this.last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public String getTip() {
        return this.tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
