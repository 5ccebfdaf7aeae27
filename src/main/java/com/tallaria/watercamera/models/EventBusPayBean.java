/*
 * Immutable event whose only payload is a message string.
 */
package com.tallaria.watercamera.models;

/**
 * EventBus 事件：会员信息已更新（"success"）。
 */
public class EventBusPayBean {
    private final String msg;

    public EventBusPayBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
