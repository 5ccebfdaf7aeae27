/*
 * Paged response that declares its own success flag and message instead of extending
 * BaseActivationBean; items is typed T, such as the List<Poster> pages the poster screen reads.
 */
package com.tallaria.watercamera.models;

/**
 * 分页接口的返回（Gson）：count 是总条数，items 是这一页。
 */
public class BasePageDataBean<T> {
    private boolean issucc;
    private String msg;
    private int count;
    private T items;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public T getItems() {
        return items;
    }
}
