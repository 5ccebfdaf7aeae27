/*
 * Read-only news item: an integer id, a topic string and an image URL kept as given.
 */
package com.tallaria.watercamera.models;

/**
 * 资讯（pub.weishang.getzixun_list）。
 */
public class NewsBean {
    private int id;
    private String topic;
    private String imgurl;

    public int getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }

    public String getImgurl() {
        return imgurl;
    }
}
