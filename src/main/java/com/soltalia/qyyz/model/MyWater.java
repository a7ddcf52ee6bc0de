package com.soltalia.qyyz.model;

import lombok.Getter;
import lombok.Setter;

/**
 * One line of the wallet flow.
 */
@Getter
@Setter
public class MyWater {
    private String status;
    private String money;
    private long addtime;
    private String type;
    private String content;
}
