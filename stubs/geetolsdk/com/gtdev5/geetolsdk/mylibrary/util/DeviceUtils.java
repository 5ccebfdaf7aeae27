// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.util;

import java.util.UUID;

public class DeviceUtils {

    /** A new random UUID on every call. */
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
