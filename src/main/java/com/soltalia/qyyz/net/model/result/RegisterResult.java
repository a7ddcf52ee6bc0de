package com.soltalia.qyyz.net.model.result;

import lombok.Getter;
import lombok.Setter;

/*
 注册的响应模型
 */
@Getter
@Setter
public class RegisterResult {
    //云信IM账号
    private String accid;
    //云信IM密码
    private String token;

}
