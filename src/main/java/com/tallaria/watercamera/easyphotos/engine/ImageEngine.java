package com.tallaria.watercamera.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 相册与拼图使用的图片加载引擎
 */
public interface ImageEngine {

    /**
     * 加载图片到 ImageView(本地路径或网络地址)
     */
    void loadPhoto(Context context, String path, ImageView imageView);

    /**
     * 同步取得指定大小的 Bitmap，须在子线程调用
     */
    Bitmap getCacheBitmap(Context context, String path, int width, int height) throws Exception;
}
