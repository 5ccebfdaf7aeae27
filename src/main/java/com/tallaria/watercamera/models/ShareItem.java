/*
 * Couples an image path, fixed at construction, with a selection flag changed through setSelect;
 * same shape as GifBean, but keyed by path rather than by bitmap.
 */
package com.tallaria.watercamera.models;

/**
 * 分享页的一张图片，select 表示是否选中。
 */
public class ShareItem {
    private final String path;
    private boolean select;

    public ShareItem(String path, boolean select) {
        this.path = path;
        this.select = select;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
