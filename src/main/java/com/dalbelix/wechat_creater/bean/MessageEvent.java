/*
 * Carries an int event type and an optional string. The one-argument constructor leaves
 * eventstring null, so receivers must allow for a missing string.
 */
package com.dalbelix.wechat_creater.bean;

public class MessageEvent {
    private int EventType;
    private String eventstring;

    public MessageEvent(int eventType) {
        this.EventType = eventType;
    }

    public MessageEvent(int eventType, String eventstring) {
        this.EventType = eventType;
        this.eventstring = eventstring;
    }

    public int getEventType() {
        return EventType;
    }

    public void setEventType(int eventType) {
        EventType = eventType;
    }

    public String getEventstring() {
        return eventstring;
    }

    public void setEventstring(String eventstring) {
        this.eventstring = eventstring;
    }
}
