/*
 * Declares Retrofit endpoints for the gift mall, the backpack, two wallet views, giving records,
 * image changes, withdrawals and buying, sending or exchanging gifts. Each method returns an
 * unexecuted Call whose body is wrapped in ResultModel, and every endpoint carries the session
 * token as a form field. Int parameters such as gift_id, amount, limit and page are sent as
 * decimal text. Actions typed ResultModel.EmptyObject return no payload, so callers can only read
 * the wrapper.
 */
package com.soltalia.qyyz.net.service;

import com.soltalia.common.model.ResultModel;
import com.soltalia.live.model.Gift;
import com.soltalia.qyyz.model.GivingGift;
import com.soltalia.qyyz.model.JpushData;
import com.soltalia.qyyz.model.MyWater;
import com.soltalia.qyyz.model.Wallet;
import com.soltalia.qyyz.model.giftNews;
import com.soltalia.qyyz.model.myWallet;
import com.soltalia.qyyz.net.model.result.GiftListResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Gift sending exists twice: sendGiftsByUser posts watch_id, num, price, from_userid and id to
 * index/clickGive and returns JpushData, while sendGiftsByType posts Rece_id, gift_id and amount
 * to Gift/dogiving with no payload.
 */
public interface IGiftService {
    /**
     * 查询礼物商城列表
     */
    @FormUrlEncoded
    @POST("Gift/ftmall")
    Call<ResultModel<GiftListResult>> qeuryGiftsType(@Field("token") String token);


    /**
     * 查询背包
     */
    @FormUrlEncoded
    @POST("Gift/mymall")
    Call<ResultModel<List<Gift>>> queryMyGifts(@Field("token") String token);

    /**
     * 查询钱包
     */
    @FormUrlEncoded
    @POST("Gift/wallet")
    Call<ResultModel<Wallet>> queryMyWallet(@Field("token") String token);

    /**
     * Reads personcenter/myWallet into the myWallet model, distinct from queryMyWallet above,
     * which reads Gift/wallet into Wallet.
     */
    @FormUrlEncoded
    @POST("personcenter/myWallet")
    Call<ResultModel<myWallet>> queryWallet(@Field("token") String token);

    /**
     * Returns a MyWater list and sends no paging fields, unlike giftNews below, which takes limit
     * and page.
     */
    @FormUrlEncoded
    @POST("personcenter/myWater")
    Call<ResultModel<List<MyWater>>> queryWater(@Field("token") String token);


    //    我的礼物
    @FormUrlEncoded
    @POST("personcenter/giftNews")
    Call<ResultModel<List<giftNews>>> giftNews(@Field("token") String token,
                                               @Field("limit") int limit,
                                               @Field("page") int page);

    //    更换个人图片
    @FormUrlEncoded
    @POST("personcenter/myImages")
    Call<ResultModel<ResultModel.EmptyObject>> myImages(
            @Field("token") String token,
            @Field("images") String images);

    //申请提现
    @FormUrlEncoded
    @POST("personcenter/myWithdrawal")
    Call<ResultModel<ResultModel.EmptyObject>> myWithdrawal(
            @Field("token") String token,
            @Field("w_num") int w_num,
            @Field("way") int way,
            @Field("account") String account);

    /**
     * 购买礼物
     */
    @FormUrlEncoded
    @POST("Gift/Buygifts")
    Call<ResultModel<ResultModel.EmptyObject>> buyGiftsByType(@Field("gift_id") int gift_id,
                                                              @Field("amount") int amount,
                                                              @Field("token") String token);

    /**
     * 向用户送礼物
     */
    @FormUrlEncoded
    @POST("index/clickGive")
    Call<ResultModel<JpushData>> sendGiftsByUser(@Field("watch_id") int watch_id,
                                                 @Field("num") int num,
                                                 @Field("price") int price,
                                                 @Field("from_userid") int from_userid,
                                                 @Field("token") String token,
                                                 @Field("id") int id);

    /**
     * 直接赠送礼物给用户
     */
    @FormUrlEncoded
    @POST("Gift/dogiving")
    Call<ResultModel<ResultModel.EmptyObject>> sendGiftsByType(@Field("Rece_id") String Rece_id, @Field("gift_id") int gift_id, @Field("amount") int amount, @Field("token") String token);

    //    兑换
    @FormUrlEncoded
    @POST("Gift/exchange")
    Call<ResultModel<ResultModel.EmptyObject>> exchargeMoney(@Field("gift_id") int gift_id, @Field("amount") int amount, @Field("token") String token);


    /**
     * 查询我送的礼物
     */
    @FormUrlEncoded
    @POST("index/giving")
    Call<ResultModel<GivingGift>> queryMyGift(@Field("token") String token);
}
