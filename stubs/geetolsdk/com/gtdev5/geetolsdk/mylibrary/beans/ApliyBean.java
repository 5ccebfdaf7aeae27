// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Alipay order answer: package_str is the order string for PayTask.payV2.
 */
public class ApliyBean {
    private boolean issucc;
    private String msg;
    private String package_str;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public String getPackage_str() {
        return package_str;
    }
}
