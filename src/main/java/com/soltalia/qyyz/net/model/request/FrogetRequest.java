/*
 * Carries the mobile, code, password and re_password values of a password reset, named like the
 * form fields of IAuthService.forgetPassword; Lombok generates accessors, toString, both
 * constructors and a builder.
 */
package com.soltalia.qyyz.net.model.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderClassName = "FrogetRequestBuilder")
public class FrogetRequest {
    private String mobile;
    private String code;
    private String password;
    private String re_password;
}
