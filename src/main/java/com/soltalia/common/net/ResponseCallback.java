/*
 * Callback for a request: it receives either a typed result or an error code, a message and a
 * cause.
 */
package com.soltalia.common.net;

/**
 * 请求回调
 */
public interface ResponseCallback<T> {

    void onSuccess(T t);

    void onFailure(int code, String errorMsg, Throwable throwable);

}
