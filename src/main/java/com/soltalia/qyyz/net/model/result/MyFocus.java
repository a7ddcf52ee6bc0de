package com.soltalia.qyyz.net.model.result;

import lombok.Getter;
import lombok.Setter;

/**
 * A user that the login user follows.
 */
@Getter
@Setter
public class MyFocus {
    private int id;
    private String nickname;
    private String avatar;
    private String mobile;
}
