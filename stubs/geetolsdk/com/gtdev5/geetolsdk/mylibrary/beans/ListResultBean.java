// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/**
 * A result carrying a list.
 */
public class ListResultBean<T> {
    private boolean issucc;
    private String msg;
    private List<T> data;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
