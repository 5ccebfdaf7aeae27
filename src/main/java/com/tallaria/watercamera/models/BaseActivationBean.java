/*
 * Success flag and message pair, extended by BaseActivationDataBean; both fields have getters
 * only.
 */
package com.tallaria.watercamera.models;

/**
 * 激活码 / 分销接口的通用返回（Gson）：issucc 与 msg。
 */
public class BaseActivationBean {
    private boolean issucc;
    private String msg;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }
}
