/*
 * One shape serves both groups and posters; for a group, the poster screen reads only id and name.
 */
package com.tallaria.watercamera.models;

/**
 * 海报分组(id, name)或海报(id, name 为标题, img 为桶内图片名)
 */
public class Poster {
    private int id;
    private String name;
    private String img;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
