/*
 * Declares three paged Retrofit list queries under message/: concernlist, friendlist and
 * concernedlist. Each sends page, limit and token as form fields, and page and limit go out as
 * decimal text. Each returns an unexecuted Call whose list arrives wrapped in ResultModel.
 */
package com.soltalia.qyyz.net.service;

import com.soltalia.common.model.ResultModel;
import com.soltalia.qyyz.net.model.result.FocusMe;
import com.soltalia.qyyz.net.model.result.MyFocus;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IIMService {
    @FormUrlEncoded
    @POST("message/concernlist")
    Call<ResultModel<List<MyFocus>>> qeuryMyFocus(
            @Field("page") int page,
            @Field("limit") int limit,
            @Field("token") String token);

    @FormUrlEncoded
    @POST("message/friendlist")
    Call<ResultModel<List<MyFocus>>> qeuryMyFriends(
            @Field("page") int page,
            @Field("limit") int limit,
            @Field("token") String token);

    /**
     * Only this query deserializes into FocusMe; the other two share the MyFocus type.
     */
    @FormUrlEncoded
    @POST("message/concernedlist")
    Call<ResultModel<List<FocusMe>>> qeuryFocusMe(
            @Field("page") int page,
            @Field("limit") int limit,
            @Field("token") String token);
}
