package com.dalbelix.wechat_creater.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;

/**
 * 金额格式化
 */
public class MoneyUtil {

    /**
     * An amount with exactly 2 decimals, rounded half up: "0.1" gives "0.10", "12.345" gives
     * "12.35", "0.5000001" gives "0.50".
     */
    public static String getCharge(String money) {
        // Unlike fmtMicrometer, text that is not a number (including "") throws
        // NumberFormatException.
        return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Thousands separators and 2 decimals: "1234.5" gives "1,234.50", "1234567" gives
     * "1,234,567.00". Text that is not a number is returned unchanged.
     */
    public static String fmtMicrometer(String money) {
        try {
            BigDecimal value = new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP);
            // US symbols keep "," as grouping and "." as decimal mark on every device locale.
            return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /**
     * A random balance from 100.00 to 9999.99, with 2 decimals.
     */
    public static String getRandonNumber() {
        // nextInt gives 0..989989, so cents run from 10000 to 999999 inclusive.
        int cents = 10000 + new Random().nextInt(999999 - 10000 + 1);
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /**
     * QQ提现交易单号: "101" + the digits of the time + 10 digits worked out from the time, so one
     * time always gives the same number. "2019-03-12 15:30" gives "101201903121530" followed by
     * its 10 digits.
     */
    public static String getQQDealNum(String time) {
        // Every non-digit of the time is dropped; "2019-03-12 15:30" gives "201903121530".
        String digits = time.replaceAll("\\D", "");
        // |hashCode| times this factor stays below Long.MAX_VALUE, so abs is never given
        // Long.MIN_VALUE and tail is 0..9999999999. %010d pads it with leading zeros.
        long tail = Math.abs((long) time.hashCode() * 2654435761L) % 10000000000L;
        return "101" + digits + String.format("%010d", tail);
    }
}
