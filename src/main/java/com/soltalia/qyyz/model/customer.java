/*
 * Two customer service contact strings, read and written by name.
 */
package com.soltalia.qyyz.model;

import lombok.Getter;
import lombok.Setter;

/**
 * Customer service contacts.
 */
@Getter
@Setter
public class customer {
    private String customer1;
    private String customer2;
}
