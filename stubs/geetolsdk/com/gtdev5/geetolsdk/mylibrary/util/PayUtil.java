// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.util;

import com.gtdev5.geetolsdk.mylibrary.beans.Gds;

public class PayUtil {

    public enum PayType {
        BOTH_ZFB_WECHAT, ONLY_ZFB, ONLY_WECHAT, NO_PAY
    }

    /** From the goods' payway: "1" WeChat, "2" Alipay (e.g. "1,2" both). */
    public static PayType checkType(Gds gds) {
        String payway = gds.getPayway() == null ? "" : gds.getPayway();
        boolean wechat = payway.contains("1");
        boolean zfb = payway.contains("2");
        if (wechat && zfb) {
            return PayType.BOTH_ZFB_WECHAT;
        }
        return wechat ? PayType.ONLY_WECHAT : zfb ? PayType.ONLY_ZFB : PayType.NO_PAY;
    }
}
