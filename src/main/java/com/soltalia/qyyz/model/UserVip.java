package com.soltalia.qyyz.model;

import lombok.Getter;
import lombok.Setter;

/**
 * VIP status of the login user.
 */
@Getter
@Setter
public class UserVip {
    private String is_vip;
    private String name;
    private String vipetime;
}
