package com.dalbelix.wechat_creater.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 小支角色库里的一个人物：昵称、头像、会员等级(0-3)、余额、真实姓名、是否实名认证。
 */
@Entity
public class ZfbShopUserBean {
    @Id
    private Long _id;
    private String name;
    private String image;
    private int level;
    private String money;
    private String truename;
    private boolean is_certified;
    private String uuid;

    @Generated
    public ZfbShopUserBean(Long _id, String name, String image, int level, String money,
            String truename, boolean is_certified, String uuid) {
        this._id = _id;
        this.name = name;
        this.image = image;
        this.level = level;
        this.money = money;
        this.truename = truename;
        this.is_certified = is_certified;
        this.uuid = uuid;
    }

    @Generated
    public ZfbShopUserBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMoney() {
        return this.money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTruename() {
        return this.truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public boolean getIs_certified() {
        return this.is_certified;
    }

    public void setIs_certified(boolean is_certified) {
        this.is_certified = is_certified;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
