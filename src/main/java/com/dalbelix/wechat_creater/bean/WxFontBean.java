/*
 * Holds one title size value in sp, read and written through its accessors.
 */
package com.dalbelix.wechat_creater.bean;

/**
 * 小微聊天界面的字号设置（sp）。
 */
public class WxFontBean {
    private float titleSize;

    public float getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }
}
