package com.soltalia.qyyz.net.model.request;

/**
 * 用户基本资料
 */
public class UserBreifRequest extends TokenRequest {
}
