// Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask), which Maven Central does not serve.
// No payment is made: payV2 answers "6001" (user cancelled) unless a test called answerPaidForTests(true).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean sPaid;

    /**
     * Ignores the activity; the SDK pays through it.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: makes payV2 answer "9000" (paid) while true. */
    public static void answerPaidForTests(boolean paid) {
        sPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sPaid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", sPaid ? "" : "用户取消");
        return result;
    }
}
