package com.dalbelix.wechat_creater.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission helpers. checkPermission(Context) asks for the storage permissions under
 * request code 1133, which BaseActivity.onRequestPermissionsResult answers.
 */
public class PermissionUtils {

    /** 读写手机存储 */
    public static String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The answer to this code is handled outside this class; change both together.
     */
    public static final int REQUEST_CODE_MORE = 1133;

    public interface PermissionRequestSuccessCallBack {
        void onHasPermission();
    }

    public interface PermissionCheckCallBack {
        void onHasPermission();

        //用户拒绝过，可再次申请
        void onUserHasAlreadyTurnedDown(String... permission);

        //用户拒绝过并勾选了不再询问
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Keeps the order of the input array; the list is empty when all are granted.
     */
    private static List<String> notGranted(Context context, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(context, p)) {
                list.add(p);
            }
        }
        return list;
    }

    /**
     * True when the storage permissions are granted; otherwise asks for the missing ones (request
     * code 1133) and returns false.
     */
    public static boolean checkPermission(Context context) {
        List<String> list = notGranted(context, permissions);
        if (list.isEmpty()) {
            return true;
        }
        // context must be an Activity. The request is asynchronous, so false only means the answer
        // comes later.
        ActivityCompat.requestPermissions((Activity) context, list.toArray(new String[0]), REQUEST_CODE_MORE);
        return false;
    }

    /**
     * Runs the callback at once when granted, otherwise requests the permission under requestCode;
     * the answer then arrives in the activity's onRequestPermissionsResult.
     */
    public static void checkAndRequestPermission(Context context, String permission, int requestCode,
                                                 PermissionRequestSuccessCallBack callBack) {
        // The callback runs only when the permission is already held. After a request, nothing
        // here calls it; the activity must.
        if (isGranted(context, permission)) {
            callBack.onHasPermission();
        } else {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        }
    }

    /**
     * Sorts the answer for one permission: granted, turned down, or turned down with "don't ask
     * again" (the system no longer shows a rationale).
     */
    public static void onRequestPermissionResult(Context context, String permission, int[] grantResults,
                                                 PermissionCheckCallBack callback) {
        // Empty grantResults, as after an interrupted request, counts as refused.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onHasPermission();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
            callback.onUserHasAlreadyTurnedDown(permission);
        } else {
            callback.onUserHasAlreadyTurnedDownAndDontAsk(permission);
        }
    }

    /**
     * Same sorting for several permissions: any one refused for good counts as "don't ask again".
     */
    public static void onRequestMorePermissionsResult(Context context, String[] permissions,
                                                      PermissionCheckCallBack callback) {
        // Checks the current state rather than grantResults, so every refused permission is
        // reported.
        List<String> refused = notGranted(context, permissions);
        if (refused.isEmpty()) {
            callback.onHasPermission();
            return;
        }
        for (String p : refused) {
            // One refused permission without a rationale is enough; all refused permissions are
            // passed either way.
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, p)) {
                callback.onUserHasAlreadyTurnedDownAndDontAsk(refused.toArray(new String[0]));
                return;
            }
        }
        callback.onUserHasAlreadyTurnedDown(refused.toArray(new String[0]));
    }

    /** 打开本应用的系统设置页 */
    public static void toAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a non-Activity context start the settings page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
