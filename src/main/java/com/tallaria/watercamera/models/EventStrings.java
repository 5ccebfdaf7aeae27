/*
 * Event triple of name, value and integer subtype, set once by the constructor and read through
 * getters; the fields are not final, but nothing here changes them.
 */
package com.tallaria.watercamera.models;

/**
 * EventBus 事件：event 是事件名（如 "finish_wx_pay"、"event_jump"），value 是值，type 区分子类型。
 */
public class EventStrings {
    private int type;
    private String event;
    private String value;

    public EventStrings(String event, String value, int type) {
        this.event = event;
        this.value = value;
        this.type = type;
    }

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
