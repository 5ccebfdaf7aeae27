/*
 * Immutable event that carries one flag: whether the payment succeeded.
 */
package com.tallaria.watercamera.models;

/**
 * EventBus 事件：支付完成。
 */
public class EventBusPay {
    private final boolean success;

    public EventBusPay(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
