package com.soltalia.qyyz.model;

import lombok.Getter;
import lombok.Setter;

/**
 * A VIP plan that can be bought.
 */
@Getter
@Setter
public class VipRechargeType {
    private int id;
    private String name;
    private String price;
    private String time;
}
