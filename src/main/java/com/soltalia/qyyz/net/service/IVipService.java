/*
 * Declares the Retrofit endpoints for VIP plans, status and expiry, for mic and ticket gifts to
 * matchmakers, and for matchmaker lookup, paged listing, registration and edits. It also covers
 * the date ("about") flow: creating, listing, showing details, signing up, confirming, cancelling,
 * missing and completing a date, plus its rules. Every method is a form-encoded POST that carries
 * a token field and returns an unexecuted Call of ResultModel. The about_id key is typed int in
 * aboutDetail but String elsewhere. Both are written as text in the form body, so callers convert
 * as each signature requires.
 */
package com.soltalia.qyyz.net.service;

import com.soltalia.common.model.ResultModel;
import com.soltalia.qyyz.model.EngagementDetailsBean;
import com.soltalia.qyyz.model.EngagementListBean;
import com.soltalia.qyyz.model.Matchmaker;
import com.soltalia.qyyz.model.UserVip;
import com.soltalia.qyyz.model.VipRechargeType;
import com.soltalia.qyyz.net.model.result.MatchmakerListResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * vip相关api service.
 */
public interface IVipService {

    /**
     * 查询vip充值方案
     *
     * @return 返回所有的vip充值方案
     */
    @FormUrlEncoded
    @POST("Gift/viptype")
    Call<ResultModel<List<VipRechargeType>>> queryVipRechageType(@Field("token") String token);


    /**
     * 查询vip类型
     */
    @FormUrlEncoded
    @POST("personcenter/userVip")
    Call<ResultModel<UserVip>> queryVipStauts(@Field("token") String token);


    /**
     * 申请赠麦
     */
    @FormUrlEncoded
    @POST("Gift/dowheat")
    Call<ResultModel<ResultModel.EmptyObject>> applyUpperWheat(@Field("mat_id") int matchmakerId,
                                                               @Field("token") String token);

    /**
     * 赠送门票
     */
    @FormUrlEncoded
    @POST("Gift/tickets")
    Call<ResultModel<ResultModel.EmptyObject>> buyTicket(@Field("mat_id") int matchmakerId,
                                                         @Field("token") String userToken);

    /**
     * 查询vip到期时间
     */
    @FormUrlEncoded
    @POST("Gift/judgevip")
    Call<ResultModel<ResultModel.EmptyObject>> queryVipExpire(@Field("token") String userToken);

    /**
     * 查询媒婆信息
     */
    @FormUrlEncoded
    @POST("Matchmaker/uidquery")
    Call<ResultModel<Matchmaker>> queryMatchmakerInfo(@Field("uid") int uid,
                                                      @Field("token") String token);

    /**
     * 分页查询媒婆列表
     *
     * @param level  媒婆等级
     * @param page   页号
     * @param limit  每页数量
     * @param token 用户token
     */
    @FormUrlEncoded
    @POST("Matchmaker/whenlevel")
    Call<ResultModel<MatchmakerListResult>> searchMatchmakerList(@Field("level") int level,
                                                                 @Field("page") int page,
                                                                 @Field("limit") int limit,
                                                                 @Field("token") String token);


    /**
     * 成为媒婆
     */
    @FormUrlEncoded
    @POST("Matchmaker/whentate")
    Call<ResultModel<ResultModel.EmptyObject>> beMatchmaker(@Field("name") String name,
                                                            @Field("room_image") String roomImage,
                                                            @Field("token") String token);

    /**
     * The form key comes from the annotation, not the parameter name. The value passed as roomNum
     * is sent as room_num, and renaming the parameter changes nothing on the wire. Only room_num
     * and token are sent, so the name and room image stay as they are and are changed through
     * updateMatchmakerInfo().
     */
    @FormUrlEncoded
    @POST("Matchmaker/whennumber")
    Call<ResultModel<ResultModel.EmptyObject>> updateLiveRoomId(@Field("room_num") String roomNum,
                                                                @Field("token") String token);

    /**
     * Sends the same name and room_image keys as beMatchmaker() but posts to Matchmaker/whenname
     * instead of whentate, so the two calls cannot be swapped. The roomImage parameter is sent as
     * room_image. Fields go into the body in parameter order, and a null value leaves that key
     * out.
     */
    @FormUrlEncoded
    @POST("Matchmaker/whenname")
    Call<ResultModel<ResultModel.EmptyObject>> updateMatchmakerInfo(@Field("name") String name,
                                                                    @Field("room_image") String roomImage,
                                                                    @Field("token") String token);


    /**
     * 查找全部约会
     */
    @FormUrlEncoded
    @POST("about/aboutAll")
    Call<ResultModel<List<EngagementListBean>>> aboutAll(@Field("token") String token, @Field("city") String city);

    /**
     * 约会详情
     *
     * @param about_id 约会id
     */
    @FormUrlEncoded
    @POST("about/aboutDetail")
    Call<ResultModel<EngagementDetailsBean>> aboutDetail(@Field("token") String token,
                                                         @Field("about_id") int about_id,
                                                         @Field("limit") int limit,
                                                         @Field("page") int page);

    /**
     * 搜索列表
     */
    @FormUrlEncoded
    @POST("about/aboutList")
    Call<ResultModel<List<EngagementListBean>>> aboutList(@Field("token") String token,
                                                          @Field("limit") String limit,
                                                          @Field("page") String page);

    /**
     * 报名约会
     *
     * @param signuser_id 用户id
     * @param about_id    约会id
     */
    @FormUrlEncoded
    @POST("about/signUp")
    Call<ResultModel<ResultModel.EmptyObject>> signUp(@Field("token") String token,
                                                      @Field("signuser_id") String signuser_id,
                                                      @Field("about_id") String about_id,
                                                      @Field("state") String state);

    /**
     * 取消约会
     *
     * @param about_id    约会id
     */
    @FormUrlEncoded
    @POST("about/cancelAbout")
    Call<ResultModel<ResultModel.EmptyObject>> cancelAbout(@Field("token") String token,
                                                           @Field("about_id") String about_id);

    /**
     * Sends the same token and about_id keys as cancelAbout but posts to about/cancelUp instead.
     * The two signatures are identical, so swapping the calls still compiles yet reaches the other
     * endpoint. Here about_id is a String, while aboutDetail takes an int, so a caller holding the
     * int id must convert it first.
     */
    @FormUrlEncoded
    @POST("about/cancelUp")
    Call<ResultModel<ResultModel.EmptyObject>> cancelUp(@Field("token") String token,
                                                        @Field("about_id") String about_id);


    /**
     * 约会规则
     */
    @FormUrlEncoded
    @POST("about/rules")
    Call<ResultModel<String>> rules(@Field("token") String token);

    /**
     * 主页面发起约会请求
     */
    @FormUrlEncoded
    @POST("about/sendAbout")
    Call<ResultModel<ResultModel.EmptyObject>> sendAbout(@Field("token") String token,
                                                         @Field("fund") int fund,
                                                         @Field("address") String address,
                                                         @Field("abouttime") String abouttime,
                                                         @Field("sex") int sex,
                                                         @Field("age") int age,
                                                         @Field("city") String city,
                                                         @Field("endtime") String endtime);


    /**
     * 我的约会请求
     *
     * @param limit 请求多少行
     */
    @FormUrlEncoded
    @POST("about/signList")
    Call<ResultModel<List<EngagementListBean>>> signList(@Field("token") String token,
                                                         @Field("limit") String limit,
                                                         @Field("page") String page);

    /**
     * 约会成功
     */
    @FormUrlEncoded
    @POST("about/successAbout")
    Call<ResultModel<ResultModel.EmptyObject>> successAbout(@Field("token") String token,
                                                            @Field("about_id") String about_id);

    /**
     * 确认申请报名
     */
    @FormUrlEncoded
    @POST("about/confirm")
    Call<ResultModel<ResultModel.EmptyObject>> confirm(@Field("token") String token,
                                                       @Field("signuser_id") String signuser_id,
                                                       @Field("about_id") String about_id);

    /**
     * 错过申请报名
     */
    @FormUrlEncoded
    @POST("about/missSignuser")
    Call<ResultModel<ResultModel.EmptyObject>> missSignuser(@Field("token") String token,
                                                            @Field("about_id") String about_id,
                                                            @Field("content") String content);

    /**
     * 错过约会
     */
    @FormUrlEncoded
    @POST("about/missUser")
    Call<ResultModel<ResultModel.EmptyObject>> missUser(@Field("token") String token,
                                                        @Field("about_id") String about_id,
                                                        @Field("content") String content);
}
