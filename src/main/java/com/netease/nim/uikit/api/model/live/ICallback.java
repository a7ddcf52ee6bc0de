/*
 * Reports an asynchronous result: a success value, or a failure code and message.
 */
package com.netease.nim.uikit.api.model.live;

public interface ICallback {
    void onSuccess(Object result);

    void onFailure(int code, String message);
}
