// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * A result carrying one data object.
 */
public class DataResultBean<T> {
    private boolean issucc;
    private String msg;
    private T data;

    public boolean getIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
