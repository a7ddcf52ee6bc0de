/*
 * Declares the Retrofit endpoints for the signed-in user's own profile, spouse-match conditions,
 * member search and listing, ShaiShai posts with their likes and comments, follows, file upload
 * and WeChat sign-up. Each method returns an unexecuted Call, so nothing is sent until the caller
 * executes or enqueues it. Most methods are form-encoded POSTs with a token field. The exceptions
 * are getWechat and wechatRegister, which send no token, and uploadFile, which is multipart. Paths
 * are relative and are sent exactly as written, including the capitalised Personcenter prefix on
 * the two address calls. Responses are wrapped in ResultModel, and update calls declare
 * ResultModel.EmptyObject as their payload.
 */
package com.soltalia.qyyz.net.service;

import com.soltalia.common.model.ResultModel;
import com.soltalia.qyyz.model.Audit;
import com.soltalia.qyyz.model.CommitId;
import com.soltalia.qyyz.model.JpushData;
import com.soltalia.qyyz.model.RecomInfo;
import com.soltalia.qyyz.model.SchoolBean;
import com.soltalia.qyyz.model.ShaiShai;
import com.soltalia.qyyz.model.SpouseCondition;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.model.WechatInfo;
import com.soltalia.qyyz.model.customer;
import com.soltalia.qyyz.model.wuInfo;
import com.soltalia.qyyz.net.model.result.LoginResult;
import com.soltalia.qyyz.net.model.result.UploadFileResult;
import com.soltalia.qyyz.net.model.result.UserListResult;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * For user api calls.
 */
public interface IUserService {

    /**
     * 请求个人简介
     */
    @FormUrlEncoded
    @POST("personcenter/personpage")
    Call<ResultModel<User>> queryUserBreif(@Field("token") String token);

    /**
     * 获取完整的个人信息
     */
    @FormUrlEncoded
    @POST("personcenter/showinfo")
    Call<ResultModel<User>> queryUserProfile(@Field("token") String token);

    /**
     * 伴侣条件
     */
    @FormUrlEncoded
    @POST("personcenter/showcondition")
    Call<ResultModel<SpouseCondition>> queryUserSpouseCondition(@Field("token") String token);

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("personcenter/setinfnickname")
    Call<ResultModel<ResultModel.EmptyObject>> updateUserNickname(@Field("nickname") String nickname,
                                                                  @Field("token") String token);

    /**
     * 修改年龄
     */
    @FormUrlEncoded
    @POST("personcenter/setinfage")
    Call<ResultModel<ResultModel.EmptyObject>> updateUserAge(@Field("birthday") String birthday,
                                                             @Field("token") String token);

    /**
     * 修改学历
     */
    @FormUrlEncoded
    @POST("personcenter/setinfdegree")
    Call<ResultModel<ResultModel.EmptyObject>> updateUserDegree(@Field("degree") String degree,
                                                                @Field("token") String token);

    /**
     * 修改是否有车
     */
    @FormUrlEncoded
    @POST("personcenter/setinfcar")
    Call<ResultModel<ResultModel.EmptyObject>> updateUserHasCar(@Field("car") int car,
                                                                @Field("token") String token);

    /**
     * 修改是否有房
     */
    @FormUrlEncoded
    @POST("personcenter/setinfhouse")
    Call<ResultModel<ResultModel.EmptyObject>> updateUserHasHouse(@Field("house") int house,
                                                                  @Field("token") String token);

    /**
     * 修改身高
     */
    @FormUrlEncoded
    @POST("personcenter/setinfheight")
    Call<ResultModel<ResultModel.EmptyObject>> updateUserHeight(@Field("height") String height,
                                                                @Field("token") String token);

    /**
     * 设置婚姻状态
     */
    @FormUrlEncoded
    @POST("personcenter/setinfmarriage")
    Call<ResultModel<ResultModel.EmptyObject>> updateUserMarriage(@Field("marriage") int marriage,
                                                                  @Field("token") String token);

    /**
     * 修改出生地
     *
     * @param birth_province 省
     * @param birth_city     市
     * @param birth_strict   县区
     */
    @FormUrlEncoded
    @POST("Personcenter/setlatter")
    Call<ResultModel<ResultModel.EmptyObject>> updateUserBirthAddress(@Field("birth_province") int birth_province,
                                                                      @Field("birth_city") int birth_city,
                                                                      @Field("birth_strict") int birth_strict,
                                                                      @Field("token") String token);

    /**
     * 修改居住地
     *
     * @param residence_province 省
     * @param residence_city     市
     * @param residence_strict   县区
     */
    @FormUrlEncoded
    @POST("Personcenter/setinfbirthprovince")
    Call<ResultModel<ResultModel.EmptyObject>> updateUserLiveAddress(@Field("residence_province") int residence_province,
                                                                     @Field("residence_city") int residence_city,
                                                                     @Field("residence_strict") int residence_strict,
                                                                     @Field("token") String token);

    /**
     * 修改职业
     */
    @FormUrlEncoded
    @POST("personcenter/setinfjob")
    Call<ResultModel<ResultModel.EmptyObject>> updateUserJob(@Field("job") String job,
                                                             @Field("token") String token);

    /**
     * 修改收入
     */
    @FormUrlEncoded
    @POST("personcenter/setinfincome")
    Call<ResultModel<ResultModel.EmptyObject>> updateUserSalary(@Field("income") String income,
                                                                @Field("token") String token);

    /**
     * 修改简述
     */
    @FormUrlEncoded
    @POST("personcenter/setinfdetail")
    Call<ResultModel<ResultModel.EmptyObject>> updateUserBreif(@Field("detail") String detail,
                                                               @Field("token") String token);

    /**
     * 对他吸引
     */
    @POST("personcenter/wuInfo")
    @FormUrlEncoded
    Call<ResultModel<List<wuInfo>>> wuInfo(@Field("token") String token);

    /**
     * 微信
     */
    @POST("personcenter/getWechat")
    @FormUrlEncoded
    Call<ResultModel<WechatInfo>> getWechat(@Field("access_token") String access_token,
                                            @Field("openid") String openid);

    /**
     * 微信注册
     */
    @POST("personcenter/wechatRegister")
    @FormUrlEncoded
    Call<ResultModel<LoginResult>> wechatRegister(@Field("mobile") String mobile,
                                                  @Field("nickname") String nickname,
                                                  @Field("avatar") String avatar,
                                                  @Field("gender") String gender,
                                                  @Field("code") String code,
                                                  @Field("openid") String openid);

    /**
     * 修改头像
     */
    @POST("personcenter/setheadimg")
    @FormUrlEncoded
    Call<ResultModel<ResultModel.EmptyObject>> uploadAvatar(@Field("avatar") String avatar,
                                                            @Field("token") String token);

    /**
     * 设置婚姻
     */
    @FormUrlEncoded
    @POST("personcenter/setconmarriage")
    Call<ResultModel<ResultModel.EmptyObject>> updateSpouseCondMarriage(@Field("marriage") int marriage,
                                                                        @Field("token") String token);

    /**
     * 设置年龄
     */
    @FormUrlEncoded
    @POST("personcenter/setconage")
    Call<ResultModel<ResultModel.EmptyObject>> updateSpouseCondAge(@Field("age") int age,
                                                                   @Field("token") String token);

    /**
     * 设置抽烟
     */
    @FormUrlEncoded
    @POST("personcenter/setconsmoke")
    Call<ResultModel<ResultModel.EmptyObject>> updateSpouseCondIsSmoke(@Field("is_smoke") int is_smoke,
                                                                       @Field("token") String token);

    /**
     * 设置喝酒
     */
    @FormUrlEncoded
    @POST("personcenter/setcondrink")
    Call<ResultModel<ResultModel.EmptyObject>> updateSpouseCondIsDrink(@Field("is_drink") int is_drink,
                                                                       @Field("token") String token);

    /**
     * 设置住定
     */
    @FormUrlEncoded
    @POST("personcenter/setconliving")
    Call<ResultModel<ResultModel.EmptyObject>> updateSpouseCondAddress(@Field("residence_province") int province,
                                                                       @Field("residence_city") int city,
                                                                       @Field("residence_strict") int strict,
                                                                       @Field("token") String token);

    /**
     * 设置车辆
     */
    @FormUrlEncoded
    @POST("personcenter/setconcar")
    Call<ResultModel<ResultModel.EmptyObject>> updateSpouseCondHasCar(@Field("car") int car,
                                                                      @Field("token") String token);

    /**
     * 设置房产
     */
    @FormUrlEncoded
    @POST("personcenter/setconhouse")
    Call<ResultModel<ResultModel.EmptyObject>> updateSpouseCondHasHouse(@Field("house") int house,
                                                                        @Field("token") String token);

    /**
     * 筛选
     */
    @FormUrlEncoded
    @POST("index/indexsearch")
    Call<ResultModel<UserListResult>> search(@Field("gender") int gender,
                                             @Field("age") int age,
                                             @Field("marriage") String marriage,
                                             @Field("residence_province") int residence_province,
                                             @Field("residence_city") int residence_city,
                                             @Field("residence_district") int residence_district,
                                             @Field("page") int pageNo,
                                             @Field("limit") int pageSize,
                                             @Field("token") String token,
                                             @Field("degree") String degree,
                                             @Field("car") String car,
                                             @Field("house") String house,
                                             @Field("height") String height);

    @FormUrlEncoded
    @POST("index/memberlist")
    Call<ResultModel<UserListResult>> queryOppositeList(@Field("page") int pageNo,
                                                        @Field("limit") int pageSize,
                                                        @Field("token") String token);

    /**
     * 获取对方用户信息
     */
    @FormUrlEncoded
    @POST("index/memberdetail")
    Call<ResultModel<User>> searchUserProfileById(@Field("mid") int userId,
                                                  @Field("token") String token);

    /**
     * 获取晒信
     *
     * @param pageNo    页号
     * @param pageSize  每页数据量
     * @param userToken 用户令牌
     * @return 返回所有晒信列表
     */
    @FormUrlEncoded
    @POST("index/allcheck")
    Call<ResultModel<List<ShaiShai>>> queryAllShaiShais(@Field("page") int pageNo,
                                                        @Field("limit") int pageSize,
                                                        @Field("token") String userToken);

    /**
     * 获取晒信
     *
     * @param pageNo    页号
     * @param pageSize  每页数据量
     * @param userToken 用户令牌
     * @return 返回所有晒信列表
     */
    @FormUrlEncoded
    @POST("index/myFocus")
    Call<ResultModel<List<ShaiShai>>> queryFoucShaiShais(@Field("page") int pageNo,
                                                         @Field("limit") int pageSize,
                                                         @Field("token") String userToken);

    /**
     * 获取作者的晒信
     *
     * @param pageNo    页号
     * @param pageSize  每页数据量
     * @param userId    用户id
     * @param userToken 用户令牌
     * @return 返回用户自己的晒信列表
     */
    @FormUrlEncoded
    @POST("index/shuocheck")
    Call<ResultModel<List<ShaiShai>>> queryShaiShaisById(@Field("page") int pageNo,
                                                         @Field("limit") int pageSize,
                                                         @Field("user_id") int userId,
                                                         @Field("token") String userToken);

    /**
     * 晒信意见反馈
     *
     * @param content   反馈的内容
     * @param images    图片数组
     * @param userToken 用户令牌
     */
    @FormUrlEncoded
    @POST("index/doback")
    Call<ResultModel<ShaiShai>> feedback(@Field("text") String content,
                                         @Field("picimages") String images,
                                         @Field("token") String userToken);

    /**
     * 发布晒信
     *
     * @param content   内容
     * @param images    小图们
     * @param userToken 用户token
     */
    @FormUrlEncoded
    @POST("index/release")
    Call<ResultModel<ShaiShai>> publishShaiShai(@Field("text") String content,
                                                @Field("picimages") String images,
                                                @Field("token") String userToken);

    /**
     * 点赞
     *
     * @param id        点赞ID
     * @param userToken 用户token
     */
    @FormUrlEncoded
    @POST("index/give")
    Call<ResultModel<JpushData>> likes(@Field("token") String userToken,
                                       @Field("watch_id") int id);

    /**
     * 图片上传
     */
    @Multipart
    @POST("common/upload")
    Call<ResultModel<UploadFileResult>> uploadFile(@Part MultipartBody.Part file,
                                                   @Part("token") RequestBody token);

    /**
     * 评论
     *
     * @param token   用户token
     * @param watchId 晒信ID
     * @param content 内容
     * @return 返回评论的ID
     */
    @FormUrlEncoded
    @POST("index/comments")
    Call<ResultModel<CommitId>> comments(@Field("token") String token, @Field("reply_id") String replyId, @Field("watch_id") String watchId, @Field("content") String content);


    /**
     * 获取推荐
     *
     * @return 获得返回信息
     */
    @FormUrlEncoded
    @POST("personcenter/recomInfo")
    Call<ResultModel<RecomInfo>> getreminfo(@Field("token") String token);


    /**
     * 获取学历
     *
     * @return 获得返回信息
     */
    @FormUrlEncoded
    @POST("personcenter/schoolingInfo")
    Call<ResultModel<List<SchoolBean>>> schoolingInfo(@Field("token") String token);


    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("index/payattentionto")
    Call<ResultModel<ResultModel.EmptyObject>> addFocus(@Field("mid") int mid,
                                                        @Field("token") String token);

    /**
     * 取消关注
     */
    @FormUrlEncoded
    @POST("index/cancel")
    Call<ResultModel<ResultModel.EmptyObject>> cancelFocus(@Field("mid") int mid,
                                                           @Field("token") String token);

    /**
     * Sends only the token to personcenter/customer. The response payload is converted into the
     * lowercase customer model class, so changing that class's fields changes what the converter
     * fills from the response body.
     */
    @FormUrlEncoded
    @POST("personcenter/customer")
    Call<ResultModel<customer>> getCustomer(@Field("token") String token);

    /**
     * 审核
     */
    @FormUrlEncoded
    @POST("personcenter/audit")
    Call<ResultModel<Audit>> CardType(@Field("token") String token);
}
