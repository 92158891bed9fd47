// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK, not on Maven's class path): only the members this app uses.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Billing is not rebuilt: every payment answers unpaid ("6001", cancelled by the user). */
public class PayTask {
    /** The resultStatus payV2 answers. Only tests may change it (e.g. to "9000" for paid). */
    public static volatile String answer = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answer);
        result.put("memo", "9000".equals(answer) ? "" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
