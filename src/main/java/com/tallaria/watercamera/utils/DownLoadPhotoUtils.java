/*
 * Constructing the object starts a background thread that names the target file, downloads or
 * copies the source into it, asks the media scanner to index a successful result, and posts the
 * outcome to the main thread. The caller gets no handle to wait on or cancel. Network sources go
 * through a new OkHttpClient and are streamed to disk in 64 KB chunks.
 */
package com.tallaria.watercamera.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tallaria.watercamera.easyphotos.utils.media.MediaScannerConnectionUtils;
import com.tallaria.watercamera.utils.media.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 保存一张图片到指定目录：网络地址下载，本地路径复制；保存后通知媒体库。创建即开始。
 */
public class DownLoadPhotoUtils {

    public interface OnDownLoadListener {
        /**
         * 主线程回调，参数为保存后的路径，失败为 null
         */
        void onResult(String savePath);
    }

    public DownLoadPhotoUtils(Context context, String url, String saveDir, OnDownLoadListener listener) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            // Strips any query or fragment before taking the last path segment, so
            // .../a/pic.png?x=1 gives pic.png.
            String name = new File(url.replaceAll("[?#].*", "")).getName();
            int dot = name.lastIndexOf('.');
            // Keeps the source extension when its dot is not the first character, otherwise uses
            // .jpg; pic.png is saved as IMG_<millis>.png.
            String dest = saveDir + "/IMG_" + TimeUtils.now() + (dot > 0 ? name.substring(dot) : ".jpg");
            boolean ok = url.startsWith("http") ? download(url, dest) : FileUtils.doCopyFile(url, dest);
            if (ok) MediaScannerConnectionUtils.refresh(app, dest);
            // The callback runs on the main thread with dest on success and null on failure.
            new Handler(Looper.getMainLooper()).post(() -> listener.onResult(ok ? dest : null));
        }).start();
    }

    private static boolean download(String url, String dest) {
        // The folder is created first because FileOutputStream does not create missing parents.
        new File(dest).getParentFile().mkdirs();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx response or a missing body counts as failure before any file is opened.
            if (!response.isSuccessful() || response.body() == null) return false;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
