/*
 * Adds no members of its own; it only reuses what TokenRequest declares.
 */
package com.soltalia.qyyz.net.model.request;

public class UserProfileRequest extends TokenRequest {
}
