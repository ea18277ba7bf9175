/*
 * Stand-in for Alipay's PayTask. The served SDK (alipaysdk-android) runs on this JVM, but its payV2
 * pays through Alipay's own gateway, an outside billing service that can't be had here; this one
 * answers every order unpaid ("4000", the payment failed), on the calling worker thread, in the
 * result map payV2 returns.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
