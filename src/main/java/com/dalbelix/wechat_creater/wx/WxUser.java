/*
 * Has getters only, so its values come from Gson filling the server's data object.
 */
package com.dalbelix.wechat_creater.wx;

/**
 * 微信登录后服务器返回的用户（DataResultBean 的 data）。
 */
public class WxUser {
    private String userId;
    private String ukey;
    private String headimg;
    private String nickname;

    public String getUserId() {
        return userId;
    }

    public String getUkey() {
        return ukey;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }
}
