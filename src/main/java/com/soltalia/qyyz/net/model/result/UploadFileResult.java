package com.soltalia.qyyz.net.model.result;

import lombok.Getter;
import lombok.Setter;

/**
 * The path of an uploaded file.
 */
@Getter
@Setter
public class UploadFileResult {
    private String url;
}
