/*
 * Keeps only the resultStatus entry of the raw Alipay result map. A missing key leaves it null.
 */
package com.soltalia.qyyz.model;

import java.util.Map;

import lombok.Getter;

/**
 * 支付宝 PayTask.payV2 的结果；resultStatus 为 "9000" 表示支付成功
 */
@Getter
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }
}
