package com.veldatro.bbaj.alipay;

import java.util.Map;

/**
 * The answer of PayTask.payV2: resultStatus ("9000" when paid), result (the signed result the
 * server checks) and memo (the reason text).
 */
public class PayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
