/*
 * Copies the resultStatus and result entries of the raw map into fields and ignores all other
 * keys.
 */
package com.altafen.rentbooktenant.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Reads the map returned by
 * PayTask.payV2. resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so both getters then return null and callers must
        // check for it.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
