/*
 * Channel checks: detection reads the UMENG_CHANNEL manifest meta-data through CommonUtils, and
 * switch lookups go to CommonUtils.isOpenSwtByCode.
 */
package com.tallaria.watercamera.utils;

import android.content.Context;

/**
 * vivo 渠道相关判断。
 */
public class VIVOUtils {

    /**
     * 友盟渠道名含 "vivo"(不区分大小写)即为 vivo 渠道
     */
    public static boolean isVIVOChannel(Context context) {
        String channel = CommonUtils.getChannelValue(context, "UMENG_CHANNEL");
        // Case-insensitive substring match, so VIVO_store matches; missing meta-data gives false.
        return channel != null && channel.toLowerCase().contains("vivo");
    }

    /**
     * vivo 渠道支付前须先登录
     */
    public static boolean isPayNeedLogin() {
        return true;
    }

    /**
     * 后台开关(code 对应 val1 == 1 为开)
     */
    public static boolean isSwtOpen(String code) {
        return CommonUtils.isOpenSwtByCode(code);
    }
}
