package com.soltalia.qyyz.net.service;

import com.soltalia.common.model.ResultModel;
import com.soltalia.qyyz.model.VersionInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 版本更新service
 */
public interface IVersionService {

    /**
     * 获取最新版本信息
     *
     * @param token      token
     * @param appVersion 版本号
     * @return 服务器返回的带状态值
     */
    @FormUrlEncoded
    @POST("personcenter/version")
    Call<ResultModel<VersionInfo>> queryVersionInfo(@Field("token") String token,
                                                    @Field("version") String appVersion);
}
