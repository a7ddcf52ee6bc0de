/*
 * Holds sign-up input whose field names match the form fields of IAuthService.register; the Lombok
 * all-args constructor, which the builder also calls, takes the fields in declared order, so
 * reordering them changes its signature.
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
@Builder(builderClassName = "RegisterRequestBuilder")
public class RegisterRequest {
    private String nickname;
    /**
     * gender is an int while age stays a String, the same types register sends.
     */
    private int gender;
    private String age;
    private String mobile;
    private String password;
    private String re_password;
    /**
     * 短信验证码
     */
    private String code;
}
