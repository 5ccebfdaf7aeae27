/*
 * Builds a package: URI from the given name and launches the platform's app-details settings
 * screen for a result, so the caller learns when the user returns, under REQUEST_CODE_APP_DETAILS.
 */
package com.tallaria.watercamera.easyphotos.utils.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingsUtils {
    /**
     * 打开应用详情设置页的请求码
     */
    public static final int REQUEST_CODE_APP_DETAILS = 14;

    /**
     * 打开本应用的系统详情设置页(用于手动授权)，结果回到 onActivityResult(requestCode 14)
     */
    public static void startMyApplicationDetailsForResult(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        activity.startActivityForResult(intent, REQUEST_CODE_APP_DETAILS);
    }
}
