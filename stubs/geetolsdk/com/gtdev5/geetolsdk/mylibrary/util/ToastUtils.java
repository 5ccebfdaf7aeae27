// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;

public class ToastUtils {

    public static void showShortToast(String msg) {
        Toast.makeText(GeetolSDK.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(GeetolSDK.getApplication(), msg, Toast.LENGTH_LONG).show();
    }
}
