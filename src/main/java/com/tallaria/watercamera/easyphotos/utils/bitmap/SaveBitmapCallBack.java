/*
 * Three outcomes of a bitmap save: the written file, an I/O error, or a directory that could not
 * be made.
 */
package com.tallaria.watercamera.easyphotos.utils.bitmap;

import java.io.File;
import java.io.IOException;

/**
 * 保存图片的结果回调(主线程)
 */
public interface SaveBitmapCallBack {
    void onSuccess(File file);

    void onIOFailed(IOException exception);

    void onCreateDirFailed();
}
