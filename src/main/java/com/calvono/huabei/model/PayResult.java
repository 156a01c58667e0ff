/*
 * Copies two entries out of a string map once, at construction, and keeps no reference to the map
 * afterwards.
 */
package com.calvono.huabei.model;

import java.util.Map;

/**
 * The Alipay SDK's pay result: resultStatus ("9000" = paid) and result.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing, so callers must null-check
        // getResultStatus() before comparing it.
        if (rawResult == null) {
            return;
        }
        // Map.get returns null for a missing key, so an absent entry also yields a null field.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
