// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * A customer-service (feedback) ticket as listed. status: 1 open, 2 ended.
 */
public class ServiceItemBean {
    private int id;
    private String type;
    private String content;
    private int status;
    private String addtime;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getAddtime() {
        return addtime;
    }
}
