package com.dalbelix.wechat_creater.util;

import android.content.Context;

import com.google.gson.Gson;
import com.dalbelix.wechat_creater.bean.WxFontBean;

/**
 * The font size chosen for the 小微 chat previews, kept as JSON in SPUtil under "wx_font".
 */
public class WxFontUtils {
    /**
     * Under this key the choice is stored as JSON, and saving again overwrites it.
     */
    private static final String KEY = "wx_font";

    /** The saved choice, or null when none was saved. */
    public static WxFontBean getWxFont(Context context) {
        // A missing key gives the null default, which is returned as is instead of being parsed.
        String json = (String) SPUtil.get(context, KEY, null);
        return json == null ? null : new Gson().fromJson(json, WxFontBean.class);
    }

    /** For WxFontSetActivity: saves the choice the previews read. */
    public static void saveWxFont(Context context, WxFontBean bean) {
        SPUtil.put(context, KEY, new Gson().toJson(bean));
    }

    /** 小号: the title at 15sp. */
    public static WxFontBean font1() {
        return font(15);
    }

    /** 大号: the title at 20sp. */
    public static WxFontBean font3() {
        return font(20);
    }

    /**
     * Only the title size is set; every other WxFontBean field keeps its default.
     */
    private static WxFontBean font(float titleSize) {
        WxFontBean bean = new WxFontBean();
        bean.setTitleSize(titleSize);
        return bean;
    }

    /** 标准字号: the title at 17sp, as the app shows it by default. */
    public static WxFontBean font2() {
        return font(17);
    }
}
