// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Update check answer: hasnew, and for a new version its name, change log and APK URL.
 */
public class GetNewBean {
    private boolean issucc;
    private boolean hasnew;
    private String vername;
    private String log;
    private String down_url;

    public boolean isIssucc() {
        return issucc;
    }

    public boolean isHasnew() {
        return hasnew;
    }

    public String getVername() {
        return vername;
    }

    public String getLog() {
        return log;
    }

    public String getDown_url() {
        return down_url;
    }
}
