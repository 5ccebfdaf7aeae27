/*
 * Static helpers: emptiness checks, turning bucket object names into network addresses or local
 * files, clipboard copy, and manifest meta-data lookup. Backend switches are read from the Swt
 * list that DataSaveUtils returns, fetched again on every call and matched by exact code or by
 * substring. Some helpers split a val2 value at its first '|'. One helper matches an IP-derived
 * province and city against a configured region list.
 */
package com.tallaria.watercamera.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.tallaria.watercamera.base.BaseUtils;
import com.tallaria.watercamera.models.Addresss;

import java.io.File;
import java.util.List;

public class CommonUtils {

    public static boolean isEmpty(String str) {
        // Only null and zero length count as empty; a string of spaces is not empty.
        return str == null || str.length() == 0;
    }

    /**
     * 桶内对象的图片地址。已是网络地址则原样返回；否则为桶的本地目录下的文件(见 AliOssBatchPicUtils)
     */
    public static String getImgUrl(String bucket, String objectName) {
        // Anything starting with http, including https, is returned as is; a null name is handed
        // to new File, which throws NullPointerException.
        if (objectName != null && objectName.startsWith("http")) return objectName;
        // Otherwise the name resolves under AliOssBatchPicUtils.getBucketDir, so bucket b and name
        // a.jpg give <external files>/oss/b/a.jpg.
        return new File(AliOssBatchPicUtils.getBucketDir(BaseUtils.getContext(), bucket), objectName).getPath();
    }

    /**
     * 头像地址，规则同 getImgUrl
     */
    public static String getHeadUrl(String bucket, String headimg) {
        return getImgUrl(bucket, headimg);
    }

    /**
     * 复制文字到剪贴板
     */
    public static void setPrimaryClip1(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip; the label is only a description and is not pasted.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 读取 AndroidManifest 中 application 的 meta-data 值，没有则返回 null
     */
    public static String getChannelValue(Context context, String metaKey) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data values may be numbers or booleans; String.valueOf turns an integer 12 into
            // "12".
            Object value = info.metaData == null ? null : info.metaData.get(metaKey);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup maps to null, the same as a missing key.
            return null;
        }
    }

    /**
     * 已保存的后台开关中 code 相同的一项，没有返回 null
     */
    private static Swt findSwt(String code) {
        // The first non-null entry whose code is exactly equal wins, so later duplicates are
        // ignored.
        List<Swt> swts = DataSaveUtils.getInstance().getSwt();
        if (swts != null) {
            for (Swt swt : swts) {
                if (swt != null && code.equals(swt.getCode())) return swt;
            }
        }
        return null;
    }

    /**
     * 开关是否打开(val1 == 1)
     */
    public static boolean isOpenSwtByCode(String code) {
        Swt swt = findSwt(code);
        // Only val1 exactly 1 counts as open; a missing switch counts as closed.
        return swt != null && swt.getVal1() == 1;
    }

    /**
     * 开关是否打开：code 包含匹配(同 MainActivity 的写法)，任一项 val1 == 1 即为开
     */
    public static boolean isOpenSwtByCode2(String code) {
        List<Swt> swts = DataSaveUtils.getInstance().getSwt();
        if (swts != null) {
            for (Swt swt : swts) {
                // A substring match: code ad matches both ad and splash_ad, and the first open
                // match returns true even when the exact code is closed.
                if (swt != null && swt.getCode() != null && swt.getCode().contains(code) && swt.getVal1() == 1) return true;
            }
        }
        return false;
    }

    /**
     * 华为开关：打开且 val2 为当前版本号时才生效
     */
    public static boolean isOpenSwtByCodeForHuangWeiSwt(String code, String version) {
        Swt swt = findSwt(code);
        // Needs val1 == 1 and a val2 exactly equal to version; a null version is always off.
        return swt != null && swt.getVal1() == 1 && version != null && version.equals(swt.getVal2());
    }

    /**
     * 开关的 val2，没有该开关返回 null
     */
    public static String penSwtByCodeToVal2(String code) {
        Swt swt = findSwt(code);
        return swt == null ? null : swt.getVal2();
    }

    /**
     * val2 形如 "文字|地址"：取 "|" 之前的部分(无 "|" 时为整个值)
     */
    public static String getVal2Str1(String val2) {
        // Null gives ""; otherwise the value splits at the first '|', so text|addr|x gives text.
        if (val2 == null) return "";
        int i = val2.indexOf('|');
        return i < 0 ? val2 : val2.substring(0, i);
    }

    /**
     * val2 形如 "文字|地址"：取 "|" 之后的部分(无 "|" 时为 "")
     */
    public static String getVal2Str2(String val2) {
        if (val2 == null) return "";
        int i = val2.indexOf('|');
        // Only the first '|' splits, so text|addr|x gives addr|x.
        return i < 0 ? "" : val2.substring(i + 1);
    }

    /**
     * 后台 region 设置(逗号、分号、竖线或空白分隔的地名，如 "浙江,广州")中任一项出现在 IP 所在省或市名中时返回 true。
     * 华为渠道另由 Show_Webpage_Screenshot 决定(见 SplashActivity.doScreenshotSwt)，这里不作区分。
     */
    public static boolean isShowWebPageByIpAddesss(Addresss addresss, String region, boolean isHuaWei) {
        if (addresss == null || addresss.getResult() == null || isEmpty(region)) return false;
        // Province and city are joined with '|', e.g. 浙江省|杭州市; region item 浙江 is a substring of
        // that, so the result is true.
        String place = addresss.getResult().getProvince() + "|" + addresss.getResult().getCity();
        // Splits on runs of ASCII or full-width commas and semicolons, '|' or whitespace; a
        // leading separator yields an empty first piece, which the isEmpty check skips.
        for (String item : region.split("[,，;；|\\s]+")) {
            if (!item.isEmpty() && place.contains(item)) return true;
        }
        return false;
    }
}
