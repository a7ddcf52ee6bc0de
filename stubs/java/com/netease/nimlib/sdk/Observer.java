// Stand-in for the NIM IM SDK's Observer (com.netease.nimlib.sdk): told of an event the SDK reports.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
