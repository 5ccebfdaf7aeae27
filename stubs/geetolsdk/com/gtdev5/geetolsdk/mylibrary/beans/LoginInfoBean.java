// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Phone-code login answer: the signed-in user.
 */
public class LoginInfoBean {
    private boolean issucc;
    private String msg;
    private Data data;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String userId;
        private String ukey;
        private String tel;
        private String headimg;

        public String getUserId() {
            return userId;
        }

        public String getUkey() {
            return ukey;
        }

        public String getTel() {
            return tel;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
