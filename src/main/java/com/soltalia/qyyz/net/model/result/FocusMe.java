package com.soltalia.qyyz.net.model.result;

import lombok.Getter;
import lombok.Setter;

/**
 * A user that follows the login user.
 */
@Getter
@Setter
public class FocusMe {
    private int id;
    private String nickname;
    private String avatar;
    private String mobile;
}
