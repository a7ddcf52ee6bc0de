/*
 * Sends payment-order requests through IPayService: creating an order, paying it through a
 * generic, Alipay or WeChat endpoint, deleting it, and listing orders by page and status. Each
 * call adds the stored business token and reports through BaseApi.generateCallback.
 * GiftApi.createRechargeStarsOrder reaches this class through createOrder.
 */
package com.soltalia.qyyz.net.api;

import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.model.PayOrder;
import com.soltalia.qyyz.model.PayOrderType;
import com.soltalia.qyyz.net.service.IPayService;
import com.soltalia.qyyz.net.service.RequestService;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.util.List;

public class PayApi extends BaseApi {

    /**
     * 创建订单
     *
     * @param payOrder
     * @param callback
     */
    public static void createOrder(PayOrder payOrder, final ResponseCallback<PayOrder> callback) {
        // Only type, subType and count are read from payOrder. The subject text comes from looking
        // up the PayOrderType for the type and passing it to BusinessUtil.getPayOrderSubject, so
        // the caller never supplies it.
        RequestService.get(IPayService.class).createOrder(payOrder.getType()
                , payOrder.getSubType()
                , payOrder.getCount()
                , BusinessUtil.getPayOrderSubject(PayOrderType.getType(payOrder.getType()))
                , AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    /**
     * 支付订单
     *
     * @param orderId
     * @param payType
     * @param callback
     */
    public static void pay(String orderId, String payType, final ResponseCallback<ResultModel.EmptyObject> callback) {
        // payType is a String here, while createOrder carries an int payType as the order's
        // subType.
        RequestService.get(IPayService.class).pay(orderId, payType
                , AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }


    /**
     * @param orderId  订单号
     * @param callback
     */
    public static void aliPay(String orderId, final ResponseCallback<String> callback) {
        RequestService.get(IPayService.class).aliPay(orderId, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    /**
     * @param orderId  订单号
     * @param callback
     */
    public static void weChatPay(String orderId, final ResponseCallback<String> callback) {
        // Unlike aliPay, this sends a fixed "wechat" string as a third argument after the token.
        RequestService.get(IPayService.class).weChatPay(orderId, AuthPreferences.getBusinessToken(),"wechat").enqueue(generateCallback(callback));
    }

    /**
     * 删除订单
     *
     * @param orderId  订单id
     * @param callback
     */
    public static void deleteOrder(String orderId, final ResponseCallback<ResultModel.EmptyObject> callback) {
        RequestService.get(IPayService.class).deleteOrder(orderId, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }


    /**
     * 查询订单
     *
     * @param pageNO   页码
     * @param callback
     */
    public static void queryOrders(int pageNO, int status, final ResponseCallback<List<PayOrder>> callback) {
        // The page size is always 10, so callers choose only pageNO and status.
        RequestService.get(IPayService.class).queryOrders(pageNO, 10, AuthPreferences.getBusinessToken(), status)
                .enqueue(generateCallback(callback));
    }
}
