/*
 * One system message: its id, title, body text and creation time as a string.
 */
package com.soltalia.qyyz.net.model.result;

import lombok.Getter;
import lombok.Setter;

/**
 * A system message.
 */
@Getter
@Setter
public class SystemMessage {
    private int id;
    private String title;
    private String newcontent;
    private String createtime;
}
