/*
 * Pairs a frame bitmap with a mutable selected flag; the bitmap reference is final, so toggling
 * selection never swaps the frame.
 */
package com.tallaria.watercamera.models;

import android.graphics.Bitmap;

/**
 * 做 GIF 时的一帧，select 表示是否选用。
 */
public class GifBean {
    private final Bitmap bitmap;
    private boolean select;

    public GifBean(Bitmap bitmap, boolean select) {
        this.bitmap = bitmap;
        this.select = select;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
