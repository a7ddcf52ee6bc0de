/*
 * Login response payload pairing the user record with the wytoken string returned alongside it.
 */
package com.soltalia.qyyz.net.model.result;

import com.soltalia.qyyz.model.User;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class LoginResult {
    private User userinfo;
    private String wytoken;
}
