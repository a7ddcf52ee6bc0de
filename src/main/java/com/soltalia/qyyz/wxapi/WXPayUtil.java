/*
 * Two stateless helpers for WeChat Pay signing: a random nonce made of 32 letters and digits, and
 * an MD5 digest written as uppercase hex.
 */
package com.soltalia.qyyz.wxapi;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * 微信支付签名用的工具
 */
public class WXPayUtil {

    /**
     * 62 characters: digits, then uppercase, then lowercase letters.
     */
    private static final String SYMBOLS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 32 位随机字符串
     */
    public static String generateNonceStr() {
        char[] nonceChars = new char[32];
        for (int i = 0; i < nonceChars.length; i++) {
            // nextInt(62) picks a uniform index from 0 to 61 for each of the 32 characters.
            nonceChars[i] = SYMBOLS.charAt(RANDOM.nextInt(SYMBOLS.length()));
        }
        return new String(nonceChars);
    }

    /**
     * UTF-8 文本的 MD5，大写十六进制
     */
    public static String MD5(String data) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // b & 0xff turns a signed byte such as -1 into 255, so it prints as FF. The 16 digest
            // bytes give 32 characters.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
