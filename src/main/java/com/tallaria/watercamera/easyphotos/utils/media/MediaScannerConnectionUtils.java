/*
 * Passes the given paths to the platform media scanner with no MIME types and no completion
 * listener, using the application context.
 */
package com.tallaria.watercamera.easyphotos.utils.media;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * 通知媒体库扫描文件，使其出现在相册中
 */
public class MediaScannerConnectionUtils {

    public static void refresh(Context context, String... paths) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, null);
    }
}
