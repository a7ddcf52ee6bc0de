package com.soltalia.qyyz.model;

import lombok.Getter;
import lombok.Setter;

/**
 * One entry of the house/car/height option lists.
 */
@Getter
@Setter
public class wuInfo {
    private int id;
    private String house;
}
