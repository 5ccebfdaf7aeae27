/*
 * Read-only profile with seven fields: sex is the only integer, while birth, contacts, signature
 * and avatar stay strings, so nothing here parses dates or checks values.
 */
package com.tallaria.watercamera.models;

/**
 * 用户资料（water.get_userinfo / water.set_userinfo）。
 */
public class UserInfo {
    private String nick;
    private int sex;
    private String birth;
    private String wechat;
    private String qq;
    private String usign;
    private String headimg;

    public String getNick() {
        return nick;
    }

    public int getSex() {
        return sex;
    }

    public String getBirth() {
        return birth;
    }

    public String getWechat() {
        return wechat;
    }

    public String getQq() {
        return qq;
    }

    public String getUsign() {
        return usign;
    }

    public String getHeadimg() {
        return headimg;
    }
}
