/*
 * A request body that carries only the login token.
 */
package com.soltalia.qyyz.net.model.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 带 token 的请求
 */
@Getter
@Setter
public class TokenRequest {
    private String token;
}
