/*
 * Static state for the whole process, written by EasyPhotos and read by the album and puzzle
 * screens; values stay set between uses.
 */
package com.tallaria.watercamera.easyphotos.models;

import com.tallaria.watercamera.easyphotos.engine.ImageEngine;

/**
 * 相册的当前设置
 */
public class Setting {
    /**
     * Null until createAlbum or startPuzzleWithPhotos sets it.
     */
    public static ImageEngine imageEngine = null;
    /**
     * 最多可选张数
     */
    public static int count = 1;
}
