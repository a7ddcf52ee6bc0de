/*
 * Declares Retrofit endpoints for sign-up, login, password reset, logout, identity, school, car
 * and housing details, system messages and push registration. Each method posts a form or
 * multipart body to a path relative to the base URL of the Retrofit instance that builds it. It
 * returns an unexecuted Call whose body is wrapped in ResultModel. Nothing is sent until execute
 * or enqueue runs, and each Call can run only once. Many endpoints pass the session token as a
 * plain form field, not a header, and int parameters such as gender are sent as decimal text.
 */
package com.soltalia.qyyz.net.service;

import com.soltalia.common.model.ResultModel;
import com.soltalia.qyyz.net.model.result.LoginResult;
import com.soltalia.qyyz.net.model.result.RegisterResult;
import com.soltalia.qyyz.net.model.result.SystemMessage;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface IAuthService {
    //上传住房信息
    @FormUrlEncoded
    @POST("personcenter/housenum")
    Call<ResultModel<Object>> housenum(
            @Field("token") String token,
            @Field("cardtype_id") String cardtype_id,
            @Field("building") String building,
            @Field("bimages") String bimages,
            @Field("address") String address
    );

    //发送验证码
    @FormUrlEncoded
    @POST("Netease/sendSMS")
    Call<ResultModel<String>> sendCode(@Field("mobile") String mobile);

    //注册
    @FormUrlEncoded
    @POST("Personcenter/register")
    Call<ResultModel<RegisterResult>> register(
            @Field("gender") int gender,
            @Field("mobile") String mobile,
            @Field("age") String age,
            @Field("password") String password,
            @Field("re_password") String re_password,
            @Field("nickname") String nickname,
            @Field("code") String code
    );


    //登录
    @FormUrlEncoded
    @POST("user/login")
    Call<ResultModel<LoginResult>> login(@Field("account") String account, @Field("password") String password);

    //忘记密码
    @POST("Personcenter/forgetpwd")
    @Multipart
    Call<ResultModel<String>> forgetPassword(
            @PartMap() Map<String, RequestBody> params
    );

    /**
     * Form-encoded twin of the multipart forgetPassword above, posting to the same path; Retrofit
     * chooses between them by parameter types, and a null argument leaves its field out of the
     * body.
     */
    @FormUrlEncoded
    @POST("Personcenter/forgetpwd")
    Call<ResultModel<String>> forgetPassword(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password, @Field("re_password") String re_password);

    /**
     * Sends only a password field; its result type ResultModel.EmptyObject carries no payload.
     */
    @FormUrlEncoded
    @POST("index/logout")
    Call<ResultModel<ResultModel.EmptyObject>> logout(@Field("password") String password);

    /**
     * Submits real-name details; pfile and hfile travel as plain strings in the form body, not as
     * file parts, so the caller must already hold them as text values.
     */
    @FormUrlEncoded
    @POST("personcenter/realname")
    Call<ResultModel<Object>> realname(
            @Field("token") String token,
            @Field("cardtype_id") String cardtype_id,
            @Field("idcard") String idcard,
            @Field("pfile") String pfile,
            @Field("hfile") String hfile,
            @Field("realname") String realname
    );

    /**
     * Shares the token and cardtype_id pair with realname, carnum and housenum; only the detail
     * fields such as graduation, simages and zhuanye differ.
     */
    @FormUrlEncoded
    @POST("personcenter/schoolnum")
    Call<ResultModel<Object>> schoolnum(
            @Field("token") String token,
            @Field("cardtype_id") String cardtype_id,
            @Field("graduation") String graduation,
            @Field("simages") String simages,
            @Field("zhuanye") String zhuanye
    );


    /**
     * Car details; carnum_id is a field separate from cardtype_id, and cimages is sent as text
     * like the other image fields here.
     */
    @FormUrlEncoded
    @POST("personcenter/carnum")
    Call<ResultModel<Object>> carnum(
            @Field("token") String token,
            @Field("cardtype_id") String cardtype_id,
            @Field("carmodel") String carmodel,
            @Field("cimages") String cimages,
            @Field("carnum_id") String carnum_id
    );

    //    手表
    @FormUrlEncoded
    @POST("personcenter/delMywatch")
    Call<ResultModel<ResultModel.EmptyObject>> delMywatch(@Field("token") String token, @Field("watch_id") String watch_id);

    //    消息列表
    @FormUrlEncoded
    @POST("Personcenter/news")
    Call<ResultModel<List<SystemMessage>>> news(@Field("token") String token);

    //设置
    @FormUrlEncoded
    @POST("index/setregid")
    Call<ResultModel<String>> setregid(@Field("token") String token, @Field("registrationId") String registrationId);

    //    消息
    @FormUrlEncoded
    @POST("jpush/push/pushcationtag")
    Call<ResultModel<String>> pushcationtag(@Field("content") String content, @Field("registrationId") String registrationId);
}
