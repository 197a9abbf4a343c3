// Billing stand-in for the Alipay SDK's PayTask (the SDK can't be had here). No Alipay app is behind
// it: payV2 answers unpaid, resultStatus "6001" (cancelled by the user). Only a test may set paid to
// have it answered "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    // For tests only: answer payments as paid.
    public static boolean paid;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "用户取消");
        return result;
    }
}
