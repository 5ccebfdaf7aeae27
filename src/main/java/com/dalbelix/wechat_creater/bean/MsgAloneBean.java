package com.dalbelix.wechat_creater.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

// 单人聊天的消息

@Entity
public class MsgAloneBean {
    @Id(autoincrement = true)
    private Long _id;
    private int num;
    private String mold;
    private String text;
    private boolean hasread;
    private int msg_State;
    // 其他用途参数
    private String otherString;

    public MsgAloneBean(Long _id, int num, String mold, String text) {
        this(_id, num, mold, text, true, 1, null);
    }

    public MsgAloneBean(Long _id, int num, String mold, String text, int msg_State) {
        this(_id, num, mold, text, true, msg_State, null);
    }

    @Generated(hash = 1234530504)
    public MsgAloneBean() {
    }

    @Generated(hash = 1624464297)
    public MsgAloneBean(Long _id, int num, String mold, String text, boolean hasread, int msg_State,
            String otherString) {
        this._id = _id;
        this.num = num;
        this.mold = mold;
        this.text = text;
        this.hasread = hasread;
        this.msg_State = msg_State;
        this.otherString = otherString;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getNum() {
        return this.num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getMold() {
        return this.mold;
    }

    public void setMold(String mold) {
        this.mold = mold;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getHasread() {
        return this.hasread;
    }

    public void setHasread(boolean hasread) {
        this.hasread = hasread;
    }

    public int getMsg_State() {
        return this.msg_State;
    }

    public void setMsg_State(int msg_State) {
        this.msg_State = msg_State;
    }

    public String getOtherString() {
        return otherString;
    }

    public void setOtherString(String otherString) {
        this.otherString = otherString;
    }
}
