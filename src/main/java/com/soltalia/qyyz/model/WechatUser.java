/*
 * WeChat profile fields, read only, with sex as a numeric code.
 */
package com.soltalia.qyyz.model;

import lombok.Getter;

/**
 * 未绑定手机号的微信用户资料（WechatInfo.userinfo 的 JSON）
 */
@Getter
public class WechatUser {
    private String nickname;
    private String headimgurl;
    private int sex;
    private String openid;
}
