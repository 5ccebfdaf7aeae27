package com.tallaria.watercamera.models;

/**
 * EventBus 事件：event 是事件名（如 "finish_wx_pay"、"event_jump"），value 是值，type 区分子类型。
 */
public class EventStrings {
    private int type;
    private String event;
    private String value;

    public int getType() {
        return type;
    }

    public String getEvent() {
        return event;
    }

    public String getValue() {
        return value;
    }
}
