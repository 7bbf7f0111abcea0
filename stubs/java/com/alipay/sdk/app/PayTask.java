// Stand-in for the Alipay payment SDK (com.alipay.sdk.app): paying needs the Alipay app and its servers, a
// service that cannot be had here. The billing check stays in force: every payment answers unpaid
// (resultStatus "6001"); only a test's own call to setPaidForTest makes it answer paid ("9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order string.
 */
public class PayTask {

    private static boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: makes every later payment answer paid (true) or unpaid again (false).
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Pays the order and returns at once with the answer, keyed "resultStatus" ("6001" unpaid,
     * "9000" paid), "result" (the order string when paid, else empty) and "memo" (a note).
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> answer = new HashMap<>();
        if (paidForTest) {
            answer.put("resultStatus", "9000");
            answer.put("result", orderInfo);
            answer.put("memo", "支付成功");
        } else {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "未支付");
        }
        return answer;
    }
}
