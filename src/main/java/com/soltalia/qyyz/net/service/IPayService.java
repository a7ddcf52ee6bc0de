/*
 * Declares Retrofit endpoints for creating an order, starting payment for an out_trade_no, listing
 * orders by status and acting on an order by oid. Every method passes the session token as a form
 * field and returns an unexecuted Call wrapped in ResultModel. Int values such as god_type,
 * type_id, amount, page, limit and status are sent as decimal text. The payment calls return a
 * plain string.
 */
package com.soltalia.qyyz.net.service;

import com.soltalia.common.model.ResultModel;
import com.soltalia.qyyz.model.PayOrder;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * createOrder sends god_type, type_id, amount and subject and gets back a single PayOrder, the
 * same type queryOrders returns as a list filtered by the status field.
 */
public interface IPayService {
    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("Netease/Crorder")
    Call<ResultModel<PayOrder>> createOrder(@Field("god_type") int god_type,
                                            @Field("type_id") int type_id,
                                            @Field("amount") int amount,
                                            @Field("subject") String subject,
                                            @Field("token") String token);

    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST("Netease/AliPay")
    Call<ResultModel<String>> aliPay(@Field("out_trade_no") String outTradeNo,
                                    @Field("token") String token);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("Netease/AliPay")
    Call<ResultModel<String>> weChatPay(@Field("out_trade_no") String outTradeNo,
                                    @Field("token") String token,
                                    @Field("type") String payType);

    /**
     * 查询订单
     */
    @FormUrlEncoded
    @POST("index/prodetails")
    Call<ResultModel<List<PayOrder>>> queryOrders(@Field("page") int page,
                                                  @Field("limit")int limit,
                                                  @Field("token") String token,
                                                  @Field("status")int status);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("message/concernlist")
    Call<ResultModel<ResultModel.EmptyObject>> deleteOrder(@Field("oid") String oid,
                                                           @Field("token") String token);

    /**
     * 支付订单
     */
    @FormUrlEncoded
    @POST("message/concernlist")
    Call<ResultModel<ResultModel.EmptyObject>> pay(@Field("oid") String oid,
                                                   @Field("paytype") String paytype,
                                                   @Field("token") String token);


}
