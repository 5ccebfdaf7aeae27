// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.util;

import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The common parameters of every request.
 */
public class MapUtils {

    /**
     * appid (package name), device (an id made once per install), ver (versionName), and the
     * signed-in user's user_id and ukey.
     */
    public static Map<String, String> getCurrencyMap() {
        Map<String, String> map = new HashMap<>();
        map.put("appid", GeetolSDK.getApplication().getPackageName());
        map.put("device", getDeviceId());
        map.put("ver", Utils.getVersion(GeetolSDK.getApplication()));
        if (Utils.isNotEmpty(Utils.getUserId())) {
            map.put("user_id", Utils.getUserId());
            map.put("ukey", Utils.getUkey());
        }
        return map;
    }

    /** For user calls: user_id and ukey are always sent ("" when logged out). */
    public static Map<String, String> getCommonUserMap() {
        Map<String, String> map = getCurrencyMap();
        map.put("user_id", Utils.getUserId());
        map.put("ukey", Utils.getUkey());
        return map;
    }

    private static String getDeviceId() {
        String id = SpUtils.getInstance().getString("gt_device_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            SpUtils.getInstance().putString("gt_device_id", id);
        }
        return id;
    }
}
