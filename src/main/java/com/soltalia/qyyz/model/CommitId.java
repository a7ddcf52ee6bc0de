package com.soltalia.qyyz.model;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer to a comment: the comment id and the push target of the post's author.
 */
@Getter
@Setter
public class CommitId {
    private String id;
    private String registrationId;
    private String message;
}
