package com.dalbelix.wechat_creater.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 小微角色库里的一个人物。image 是资源 id 的字符串或图片路径/网址。
 */
@Entity
public class ShopUserBean {
    @Id
    private Long _id;
    private String name;
    private String image;
    private String uuid;

    @Generated
    public ShopUserBean(Long _id, String name, String image, String uuid) {
        this._id = _id;
        this.name = name;
        this.image = image;
        this.uuid = uuid;
    }

    @Generated
    public ShopUserBean() {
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

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
