package com.dalbelix.wechat_creater.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

// 群聊的消息：uid 是发送人(ShopUserBean)的 id，时间、系统提示等没有发送人

@Entity
public class MsgGroupBean {
    @Id(autoincrement = true)
    private Long _id;
    private Long uid;
    private String mold;
    private String text;

    @Generated
    public MsgGroupBean(Long _id, Long uid, String mold, String text) {
        this._id = _id;
        this.uid = uid;
        this.mold = mold;
        this.text = text;
    }

    @Generated
    public MsgGroupBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getMold() {
        return this.mold;
    }

    public void setMold(String mold) {
        this.mold = mold;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
