package com.dalbelix.wechat_creater.util;

import java.util.Map;

/**
 * 支付宝支付结果: wraps the map returned by PayTask.payV2. resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves resultStatus null; compare it as "9000".equals(...).
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
