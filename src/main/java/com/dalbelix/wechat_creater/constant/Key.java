package com.dalbelix.wechat_creater.constant;

import android.content.Context;

import com.dalbelix.wechat_creater.app.BaseApplication;

import java.io.File;

/**
 * Storage directories (no trailing "/"), under the app's external files directory, or its internal
 * files directory when no external storage is mounted. The splash creates them.
 */
public class Key {
    /**
     * Computed once when Key is first loaded, so BaseApplication's context must already be set by
     * then; otherwise root() fails.
     */
    private static final String ROOT = root();

    public static final String SAVE_PATH = ROOT + "/picture";
    public static final String SAVE_PATH_VIDEO = ROOT + "/video";
    public static final String TEMP_SAVE_PATH = ROOT + "/temp";
    public static final String MUSIC_STORAGE_DIR = ROOT + "/music";

    private static String root() {
        Context context = BaseApplication.getContext();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // internal fallback.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
