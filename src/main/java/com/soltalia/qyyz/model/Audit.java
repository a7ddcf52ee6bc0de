package com.soltalia.qyyz.model;

import lombok.Getter;
import lombok.Setter;

/**
 * Audit status of each verification: "1", "2" or "3".
 */
@Getter
@Setter
public class Audit {
    private String card;
    private String car;
    private String house;
    private String school;
}
