/*
 * Creates service interface implementations from the shared default Retrofit instance.
 */
package com.soltalia.qyyz.net.service;

import com.soltalia.qyyz.net.utils.HttpRequestUtils;

public final class RequestService {
    public static <T> T get(Class<T> tClass) {
        return HttpRequestUtils.getDefaultRetrofit().create(tClass);
    }
}
