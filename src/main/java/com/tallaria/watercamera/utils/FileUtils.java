/*
 * Resolves a subfolder of the app's external files directory, falling back to internal files when
 * external storage is unavailable, and creates it if missing; subDir save gives <root>/save/.
 */
package com.tallaria.watercamera.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * 应用外部文件目录下的子目录(不存在则创建)，返回值以 "/" 结尾
     */
    public static String getSavePath(Context context, String subDir) {
        File root = context.getExternalFilesDir(null);
        File dir = new File(root != null ? root : context.getFilesDir(), subDir);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
