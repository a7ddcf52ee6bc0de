// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android is not served on Maven
// Central): there is no Alipay here to pay with, so every payment comes back unpaid, as a user
// cancel (resultStatus 6001), never as a success.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
