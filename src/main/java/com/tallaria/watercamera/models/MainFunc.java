/*
 * Immutable home-screen entry: a title and an int resource id for its icon, both fixed at
 * construction.
 */
package com.tallaria.watercamera.models;

/**
 * 首页功能项：标题和图标资源。
 */
public class MainFunc {
    private final String title;
    private final int res;

    public MainFunc(String title, int res) {
        this.title = title;
        this.res = res;
    }

    public String getTitle() {
        return title;
    }

    public int getRes() {
        return res;
    }
}
