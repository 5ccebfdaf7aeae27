// Stand-in for the jwenfeng PullToRefreshLayout library's util.DisplayUtil, which Maven Central does not serve.
package com.jwenfeng.library.pulltorefresh.util;

import android.content.Context;

public class DisplayUtil {

    public static int dp2Px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
