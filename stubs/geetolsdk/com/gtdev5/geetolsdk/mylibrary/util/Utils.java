// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Login info (kept in SpUtils), string checks and device checks.
 */
public class Utils {
    private static final String USER_ID = "gt_user_id";
    private static final String UKEY = "gt_ukey";
    private static final String HEADIMG = "gt_headimg";

    /** The signed-in user's id, "" when logged out. */
    public static String getUserId() {
        return SpUtils.getInstance().getString(USER_ID, "");
    }

    static String getUkey() {
        return SpUtils.getInstance().getString(UKEY, "");
    }

    /** ("", "", "") logs out. */
    public static void setLoginInfo(String userId, String ukey, String headimg) {
        SpUtils.getInstance().putString(USER_ID, userId);
        SpUtils.getInstance().putString(UKEY, ukey);
        SpUtils.getInstance().putString(HEADIMG, headimg);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether WeChat is installed. */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The app's versionName. */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
