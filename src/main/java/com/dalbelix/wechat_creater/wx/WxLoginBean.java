/*
 * Gson fills the fields by their JSON names, which is why they keep snake_case; getAccessToken
 * maps access_token to a camel-case getter.
 */
package com.dalbelix.wechat_creater.wx;

/**
 * 微信 sns/oauth2/access_token 的返回（Gson）。成功时没有 errmsg。
 */
public class WxLoginBean {
    private String access_token;
    private String openid;
    private String errmsg;

    public String getAccessToken() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
