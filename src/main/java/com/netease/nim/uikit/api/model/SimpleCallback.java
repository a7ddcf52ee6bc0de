package com.netease.nim.uikit.api.model;

/**
 * The outcome of an asynchronous request: success, the result and a code.
 */
public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
