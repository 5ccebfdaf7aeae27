/*
 * Draws the view into a white ARGB_8888 bitmap on the calling thread, then writes the PNG on a new
 * thread. When notifyMedia is set, the media scanner is asked to index the file. The outcome is
 * posted back to the UI thread as one of three callbacks, and each failure path returns right
 * after posting its callback.
 */
package com.tallaria.watercamera.easyphotos.models.sticker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.tallaria.watercamera.easyphotos.utils.bitmap.SaveBitmapCallBack;
import com.tallaria.watercamera.easyphotos.utils.media.MediaScannerConnectionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把图片视图(连同贴纸层)画成一张图并保存
 */
public class StickerModel {

    /**
     * 将 imageView 按 width x height 绘制成 PNG，保存为 dirPath/namePrefix + 时间戳 + ".png"，回调在主线程。
     * 本应用不加贴纸，stickerParent 只是贴纸层的容器，不参与绘制。
     */
    public void save(Activity act, ViewGroup stickerParent, View imageView, int width, int height, String dirPath,
                     String namePrefix, boolean notifyMedia, SaveBitmapCallBack callBack) {
        // Drawing happens on the calling thread, where the view is touched; only the file work
        // moves to the new thread.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill makes transparent parts of the view come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        imageView.draw(canvas);
        new Thread(() -> {
            File dir = new File(dirPath);
            // An existing directory skips mkdirs; if mkdirs returns false, the directory could not
            // be made.
            if (!dir.exists() && !dir.mkdirs()) {
                act.runOnUiThread(callBack::onCreateDirFailed);
                return;
            }
            File file = new File(dir, namePrefix + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                act.runOnUiThread(() -> callBack.onIOFailed(e));
                return;
            }
            bitmap.recycle();
            if (notifyMedia) MediaScannerConnectionUtils.refresh(act, file.getAbsolutePath());
            // Callbacks run through runOnUiThread, so they may touch views.
            act.runOnUiThread(() -> callBack.onSuccess(file));
        }).start();
    }
}
