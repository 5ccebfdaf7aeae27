/*
 * String constants used as Intent extra keys, grouped by screen with a shared prefix; a sender and
 * its receiver must use the same constant for a value to arrive.
 */
package com.dalbelix.wechat_creater.constant;

/**
 * Intent extra keys shared by set screens and their previews.
 */
public class FunctionCons {
    //浏览器
    public static final String BROWSER_TITLE = "browser_title";
    /**
     * Each value must stay distinct from every other key, since two keys with the same string in
     * one Intent would overwrite each other's value.
     */
    public static final String BROWSER_URL = "browser_url";

    //二维码
    public static final String QRCODE_STRING = "qrcode_string";
    public static final String QRCODE_TYPE = "qrcode_type";

    //QQ账户
    public static final String QQCOUNT_BGPATH = "qqcount_bgpath";
    public static final String QQCOUNT_CHARGE = "qqcount_charge";
    public static final String QQCOUNT_QQCOIN = "qqcount_qqcoin";

    //提现
    public static final String MAKECASH_TIME = "makecash_time";
    public static final String MAKECASH_CHARGE = "makecash_charge";
    public static final String MAKECASH_CARDINFO = "makecash_cardinfo";
    public static final String MAKECASH_ISNEEDCHARGE = "makecash_isneedcharge";

    //小支
    public static final String ZFB_BALANCE = "zfb_balance";
    public static final String ZFB_ROWS = "zfb_rows";
    public static final String ZFB_YEB_YESTERDAY = "zfb_yeb_yesterday";
    public static final String ZFB_YEB_GAIN = "zfb_yeb_gain";
    public static final String ZFB_AMOUNT = "zfb_amount";
    public static final String ZFB_NOTE = "zfb_note";
    public static final String ZFB_TIME = "zfb_time";
}
