/*
 * Three payment methods, each carrying the fixed string that orders record for it.
 */
package com.soltalia.qyyz.model;

/**
 * 支付方式，value() 是订单里记录的支付方式
 */
public enum PayType {
    ALIPAY("alipay"),
    WXPAY("wechat"),
    UNIONPAY("unionpay");

    private final String value;

    PayType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
