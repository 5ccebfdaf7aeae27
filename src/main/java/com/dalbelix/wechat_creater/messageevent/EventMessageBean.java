/*
 * Immutable event carrying one int code fixed at construction; subscribers read it through
 * getWhat.
 */
package com.dalbelix.wechat_creater.messageevent;

/**
 * EventBus 事件：微信支付结果，what 888 成功，777 失败。
 */
public class EventMessageBean {
    private final int what;

    public EventMessageBean(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
