/*
 * Immutable event that hands the Vip object given at construction to its subscribers unchanged.
 */
package com.dalbelix.wechat_creater.messageevent;

import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

/**
 * EventBus 事件：会员信息已刷新。
 */
public class MessageVip {
    private final Vip vip;

    public MessageVip(Vip vip) {
        this.vip = vip;
    }

    public Vip getVip() {
        return vip;
    }
}
