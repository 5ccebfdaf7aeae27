/*
 * A lazily created singleton that adapts Glide to ImageEngine: loadPhoto queues an asynchronous
 * load into a view, while getCacheBitmap blocks until Glide decodes the path at the requested
 * size.
 */
package com.tallaria.watercamera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tallaria.watercamera.easyphotos.engine.ImageEngine;

/**
 * Glide 实现的图片引擎(单例)
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(Context context, String path, int width, int height) throws Exception {
        // submit().get() blocks the calling thread, so this must not run on the main thread; a
        // failed load surfaces as the thrown exception.
        return Glide.with(context).asBitmap().load(path).submit(width, height).get();
    }
}
