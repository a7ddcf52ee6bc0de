/*
 * Wraps the single IVersionService query, sending the stored business token and the given version
 * string and delivering a VersionInfo through generateCallback.
 */
package com.soltalia.qyyz.net.api;

import com.soltalia.common.net.ResponseCallback;
import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.model.VersionInfo;
import com.soltalia.qyyz.net.service.IVersionService;
import com.soltalia.qyyz.net.service.RequestService;

public class VersionApi extends BaseApi {

    public static void queryVersionInfo(String version, ResponseCallback<VersionInfo> callback) {
        IVersionService versionService = RequestService.get(IVersionService.class);
        // The token goes first and the version second.
        versionService.queryVersionInfo(AuthPreferences.getBusinessToken(), version).enqueue(generateCallback(callback));
    }
}
