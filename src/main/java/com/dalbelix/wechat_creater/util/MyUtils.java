package com.dalbelix.wechat_creater.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.dalbelix.wechat_creater.R;

import java.util.Calendar;

/**
 * Clipboard, time-window and bank-logo helpers.
 */
public class MyUtils {

    /**
     * 复制到剪贴板, then a short "复制成功" toast.
     */
    public static void copyClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Whether the current local time lies in [beginHour:beginMin, endHour:endMin], both ends
     * included. A begin at or after the end wraps past midnight: (18, 0, 8, 0) is true from 18:00
     * through 08:00 the next morning.
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
        Calendar now = Calendar.getInstance();
        // Both times become minutes since midnight: 18:30 gives 1110.
        return isInTimeScope(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE),
                beginHour * 60 + beginMin, endHour * 60 + endMin);
    }

    /** Minutes of the day; see isCurrentInTimeScope. */
    static boolean isInTimeScope(int now, int begin, int end) {
        // Equal begin and end take the wrap branch, which is true all day.
        if (begin < end) {
            return now >= begin && now <= end;
        }
        return now >= begin || now <= end;
    }

    /**
     * Bank logo for a bank name (either "建设银行" or "中国建设银行" form); 0 for a bank without a
     * logo, which clears the image.
     */
    public static int getBankImgRes(String bankName) {
        // Substring tests, first match wins; a null name throws.
        if (bankName.contains("农业")) return R.mipmap.nyyh;
        if (bankName.contains("工商")) return R.mipmap.gsyh;
        if (bankName.contains("建设")) return R.mipmap.jians;
        if (bankName.contains("民生")) return R.mipmap.msyh;
        if (bankName.contains("招商")) return R.mipmap.zsyh;
        if (bankName.contains("交通")) return R.mipmap.jtyh;
        if (bankName.contains("邮政")) return R.mipmap.yzcx;
        if (bankName.contains("浦发")) return R.mipmap.pfyh;
        if (bankName.contains("信用社")) return R.mipmap.ncxys;
        if (bankName.contains("中国银行")) return R.mipmap.zgyh;
        return 0;
    }
}
