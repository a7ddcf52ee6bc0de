/*
 * Wraps a VersionInfo list in the field list, with a Lombok getter and setter.
 */
package com.soltalia.qyyz.net.model.result;

import com.soltalia.qyyz.model.VersionInfo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class VersionListResult {
    private List<VersionInfo> list;

}
