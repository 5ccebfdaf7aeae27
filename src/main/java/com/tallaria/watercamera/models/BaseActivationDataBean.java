/*
 * Adds an error-code string and a typed payload T to the inherited success flag and message.
 */
package com.tallaria.watercamera.models;

/**
 * 带数据的接口返回（Gson）。code 是服务器的错误码，如 "0x2001"。
 */
public class BaseActivationDataBean<T> extends BaseActivationBean {
    private String code;
    private T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
