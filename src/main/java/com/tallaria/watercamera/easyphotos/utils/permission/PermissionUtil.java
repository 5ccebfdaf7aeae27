/*
 * Two-step runtime permission flow. The first call requests only the permissions not yet granted.
 * The second call, fed the results that arrive under REQUEST_CODE_PERMISSION, sorts them into
 * three outcomes: granted, denied but askable again, or denied for good.
 */
package com.tallaria.watercamera.easyphotos.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class PermissionUtil {
    public static final int REQUEST_CODE_PERMISSION = 11;

    public interface PermissionCallBack {
        void onSuccess();

        /**
         * 被拒绝，但还可以再次申请
         */
        void onShouldShow();

        /**
         * 被拒绝且不再询问
         */
        void onFailed();
    }

    /**
     * 权限都已授予返回 true；否则申请缺少的权限并返回 false，结果回到 onRequestPermissionsResult
     */
    public static boolean checkAndRequestPermissionsInActivity(Activity activity, String[] permissions) {
        List<String> lack = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) lack.add(p);
        }
        // An empty permissions array also returns true without any request.
        if (lack.isEmpty()) return true;
        ActivityCompat.requestPermissions(activity, lack.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        return false;
    }

    public static void onPermissionResult(Activity activity, String[] permissions, int[] grantResults,
                                          PermissionCallBack callBack) {
        boolean shouldShow = false;
        // One permanently denied entry ends the loop with onFailed, even if other entries were
        // only rationale-denied; onShouldShow fires only when every denial can still show a
        // rationale.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    shouldShow = true;
                } else {
                    callBack.onFailed();
                    return;
                }
            }
        }
        // An empty grantResults array skips the loop and reports onSuccess.
        if (shouldShow) {
            callBack.onShouldShow();
        } else {
            callBack.onSuccess();
        }
    }
}
