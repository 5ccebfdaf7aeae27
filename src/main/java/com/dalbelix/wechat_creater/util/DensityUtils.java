package com.dalbelix.wechat_creater.util;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtils {

    /**
     * dp to px, rounded to the nearest pixel. For example 67 dp at density 3 gives 201 px.
     */
    public static int Dp2Px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for non-negative values: 10 dp at 2.625
        // gives 26.25 + 0.5, cut to 26.
        return (int) (dp * scale + 0.5f);
    }
}
