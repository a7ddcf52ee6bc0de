/*
 * Newest version number, download link and release notes, all kept as text.
 */
package com.soltalia.qyyz.model;

import lombok.Getter;
import lombok.Setter;

/**
 * The newest app version.
 */
@Getter
@Setter
public class VersionInfo {
    private String version;
    private String url;
    private String content;
}
