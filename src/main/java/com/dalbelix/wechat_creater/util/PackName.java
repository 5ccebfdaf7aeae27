package com.dalbelix.wechat_creater.util;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.dalbelix.wechat_creater.widget.AgreementDialog;

/**
 * Backend address and the ad positions of this app.
 */
public class PackName {

    /**
     * The backend base URL, read from the "common_url" setting on every call (the same setting
     * HttpHelper uses). It ends with "/", since endpoint names are appended directly.
     */
    public static String getApiUrl() {
        // Read on every call, so a changed common_url takes effect at once. The default applies
        // only when the setting is absent.
        return SpUtils.getInstance().getString("common_url", "https://app.example/app/");
    }

    /** 闪屏广告位 */
    public static String getSplashId() {
        return "162";
    }

    /** 首页banner广告位, the one MainActivity asks DataSaveUtils for */
    public static String getBannerId() {
        return "163";
    }

    /** 用户协议地址 */
    public static String getUserAddr() {
        return AgreementDialog.getUserAgreement(null);
    }

    /** 资讯详情页: the news page of item id on the backend */
    public static String getZiXunUrl(int id) {
        // The id is appended directly after "?id=", relying on the base URL ending in "/".
        return getApiUrl() + "pub.weishang.getzixun_info?id=" + id;
    }
}
