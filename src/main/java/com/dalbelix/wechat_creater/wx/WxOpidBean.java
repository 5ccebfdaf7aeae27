/*
 * Field names match the response's JSON keys so Gson can fill them without annotations; a missing
 * sex leaves the int at 0.
 */
package com.dalbelix.wechat_creater.wx;

/**
 * 微信 sns/userinfo 的返回（Gson）。sex：1 男，2 女，0 未知。
 */
public class WxOpidBean {
    private String openid;
    private String nickname;
    private int sex;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
