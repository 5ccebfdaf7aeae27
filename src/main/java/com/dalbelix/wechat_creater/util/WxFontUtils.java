package com.dalbelix.wechat_creater.util;

import android.content.Context;

import com.google.gson.Gson;
import com.dalbelix.wechat_creater.bean.WxFontBean;

/**
 * The font size chosen for the 小微 chat previews, kept as JSON in SPUtil under "wx_font".
 */
public class WxFontUtils {
    private static final String KEY = "wx_font";

    /** The saved choice, or null when none was saved. */
    public static WxFontBean getWxFont(Context context) {
        String json = (String) SPUtil.get(context, KEY, null);
        return json == null ? null : new Gson().fromJson(json, WxFontBean.class);
    }

    /** For WxFontSetActivity: saves the choice the previews read. */
    public static void saveWxFont(Context context, WxFontBean bean) {
        SPUtil.put(context, KEY, new Gson().toJson(bean));
    }

    /** 标准字号: the title at 17sp, as the app shows it by default. */
    public static WxFontBean font2() {
        WxFontBean bean = new WxFontBean();
        bean.setTitleSize(17);
        return bean;
    }
}
