/*
 * Plain holder for a single moment post: the posting user, text, image paths, location, time, one
 * likes string and the comment strings, each set and read through its accessors. The image list
 * feeds WxMomentImagesAdapter, where an empty string is a blank cell, and each comment is a
 * "name：content" string that WxMomentSuggestPreviewAdapter splits at the first colon.
 */
package com.dalbelix.wechat_creater.bean;

import java.util.List;

/**
 * 一条朋友圈：发布人、文字、图片路径、位置、时间、点赞人(文字)和评论。
 */
public class WxMomentBean {
    private ShopUserBean user;
    private String wm_text;
    /**
     * Each entry is a path for Glide; an empty string is a placeholder cell in the grid.
     */
    private List<String> wm_images;
    private String wm_address;
    private String wm_sendtime;
    /**
     * The likes are one string, not a list of users.
     */
    private String wm_zan;
    /**
     * Each entry is one whole comment; the text before its first colon is shown as the name.
     */
    private List<String> wm_msgs;

    public ShopUserBean getUser() {
        return user;
    }

    public void setUser(ShopUserBean user) {
        this.user = user;
    }

    public String getWm_text() {
        return wm_text;
    }

    public void setWm_text(String wm_text) {
        this.wm_text = wm_text;
    }

    public List<String> getWm_images() {
        return wm_images;
    }

    public void setWm_images(List<String> wm_images) {
        this.wm_images = wm_images;
    }

    public String getWm_address() {
        return wm_address;
    }

    public void setWm_address(String wm_address) {
        this.wm_address = wm_address;
    }

    public String getWm_sendtime() {
        return wm_sendtime;
    }

    public void setWm_sendtime(String wm_sendtime) {
        this.wm_sendtime = wm_sendtime;
    }

    public String getWm_zan() {
        return wm_zan;
    }

    public void setWm_zan(String wm_zan) {
        this.wm_zan = wm_zan;
    }

    public List<String> getWm_msgs() {
        return wm_msgs;
    }

    public void setWm_msgs(List<String> wm_msgs) {
        this.wm_msgs = wm_msgs;
    }
}
