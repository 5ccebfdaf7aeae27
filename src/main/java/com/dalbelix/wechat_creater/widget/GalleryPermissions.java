package com.dalbelix.wechat_creater.widget;

import android.Manifest;
import android.os.Build;

/**
 * Holds the permissions asked for before picking an image from the gallery: the photo permission
 * from Android 13 on, the storage permissions before.
 */
public class GalleryPermissions {
    /**
     * Chosen once, when the class loads. SDK 33 is Android 13, where READ_MEDIA_IMAGES covers
     * images in place of the storage permissions.
     */
    public static final String[] Permissions = Build.VERSION.SDK_INT >= 33
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
