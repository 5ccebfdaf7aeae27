/*
 * Read-only goods record whose ten fields are all strings, including the image URL list, the time
 * and the contact numbers; nothing here splits img_urls or parses ctime. Getter names keep the
 * underscores of their fields.
 */
package com.tallaria.watercamera.models;

/**
 * 商品（water.get_goods / water.edit_goods），字段名同接口参数。
 */
public class Goods {
    private String img_urls;
    private String title_url;
    private String title;
    private String tag;
    private String wx_number;
    private String qq_number;
    private String ctime;
    private String content;
    private String headimg;
    private String nick;

    public String getImg_urls() {
        return img_urls;
    }

    public String getTitle_url() {
        return title_url;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getWx_number() {
        return wx_number;
    }

    public String getQq_number() {
        return qq_number;
    }

    public String getCtime() {
        return ctime;
    }

    public String getContent() {
        return content;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNick() {
        return nick;
    }
}
