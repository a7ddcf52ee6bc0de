/*
 * Wraps the gift, wallet and withdrawal endpoints of IGiftService as static methods that enqueue
 * asynchronous requests and report back through BaseApi.generateCallback. The requests read the
 * stored business token from AuthPreferences when the method runs and pass it with the caller's
 * arguments. createRechargeStarsOrder sends no gift request itself: it builds a PayOrder and hands
 * it to PayApi.createOrder.
 */
package com.soltalia.qyyz.net.api;

import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.live.AuthPreferences;
import com.soltalia.live.model.Gift;
import com.soltalia.qyyz.model.GivingGift;
import com.soltalia.qyyz.model.JpushData;
import com.soltalia.qyyz.model.MyWater;
import com.soltalia.qyyz.model.PayOrder;
import com.soltalia.qyyz.model.PayOrderType;
import com.soltalia.qyyz.model.Wallet;
import com.soltalia.qyyz.model.giftNews;
import com.soltalia.qyyz.model.myWallet;
import com.soltalia.qyyz.net.model.result.GiftListResult;
import com.soltalia.qyyz.net.service.IGiftService;
import com.soltalia.qyyz.net.service.RequestService;

import java.util.List;

public class GiftApi extends BaseApi {


    public static void qeuryVipRechargeTypes(ResponseCallback<GiftListResult> callback){
    }


    public static void qeuryGiftsType(ResponseCallback<GiftListResult> callback){
        // The token is read and passed as a value at call time, so a change to the stored token
        // afterwards does not affect a request already enqueued.
        RequestService.get(IGiftService.class).qeuryGiftsType(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void queryMyGifts(ResponseCallback<List<Gift>> callback){
        RequestService.get(IGiftService.class).queryMyGifts(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    /**
     * 我的钱包
     * @param callback
     */
    public static void queryMyWallet(ResponseCallback<Wallet> callback){
        RequestService.get(IGiftService.class).queryMyWallet(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void buyGiftsByType(int typeId,int count,ResponseCallback<ResultModel.EmptyObject> callback){
        // The token comes last here. It comes first in giftNews, queryWallet, queryWater,
        // myWithdrawal and myImages, and before giftId in sendGiftsByUser.
        RequestService.get(IGiftService.class).buyGiftsByType(typeId,count,AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    /**
     * receiverId is a String here, while sendGiftsByUser takes the recipient as an int userId.
     */
    public static void sendGiftsByType(String receiverId,int giftId,int count,ResponseCallback<ResultModel.EmptyObject> callback){
        RequestService.get(IGiftService.class).sendGiftsByType(receiverId,giftId,count,AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    /**
     * Arguments go out in a different order from this method's parameters, with the token placed
     * before giftId. Most of them are ints, so a wrong ordering would still compile and would send
     * wrong values.
     */
    public static void sendGiftsByUser(int watchId,int count,int price,int userId,int giftId,ResponseCallback<JpushData> callback){
        RequestService.get(IGiftService.class).sendGiftsByUser(watchId,count,price,userId,AuthPreferences.getBusinessToken(),giftId).enqueue(generateCallback(callback));
    }

    /**
     * This calls the singular queryMyGift and yields one GivingGift, while queryMyGifts yields a
     * list of Gift; they are separate service methods.
     */
    public static  void GetGifts(ResponseCallback<GivingGift> callback){
        RequestService.get(IGiftService.class).queryMyGift(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }


    /**
     * Follows the same (typeId, count, token) argument shape as buyGiftsByType.
     */
    public static void exchargeMoney(int typeId,int count,ResponseCallback<ResultModel.EmptyObject> callback){
        RequestService.get(IGiftService.class).exchargeMoney(typeId,count,AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    /**
     * 购买肉票
     * @param count
     * @param callback
     */
    public static  void createRechargeStarsOrder(int payType,int count, ResponseCallback<PayOrder> callback) {
        // Example: payType 2 and count 50 give an order with count 50, type
        // PayOrderType.STAR.value() and subType 2; PayApi.createOrder then derives the subject
        // from that type.
        PayOrder payOrder = new PayOrder();
        payOrder.setCount(count);
        payOrder.setType(PayOrderType.STAR.value());
        payOrder.setSubType(payType);
        PayApi.createOrder(payOrder, callback);
    }


    /**
     * 送礼消息
     */
    public static void giftNews(int limit, int page, ResponseCallback<List<giftNews>> callback){
        // limit and page are passed through unchecked.
        RequestService.get(IGiftService.class).giftNews(AuthPreferences.getBusinessToken(),limit,page).enqueue(generateCallback(callback));
    }
    /**
     * queryWallet yields myWallet and queryMyWallet yields Wallet, through different service
     * methods.
     */
    public static void queryWallet(ResponseCallback<myWallet> callback){
        RequestService.get(IGiftService.class).queryWallet(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }
    public static void queryWater(ResponseCallback<List<MyWater>> callback){
        RequestService.get(IGiftService.class).queryWater(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }
    /**
     * 我的提现
     */
    public static void myWithdrawal(int count, int way, String account, ResponseCallback<ResultModel.EmptyObject> callback){
        // count, way and account are passed straight through, with no check before the request is
        // sent.
        RequestService.get(IGiftService.class).myWithdrawal(AuthPreferences.getBusinessToken(),count,way,account).enqueue(generateCallback(callback));
    }
    /**
     * 身份上传
     */
    public static void myImages(String extra, ResponseCallback<ResultModel.EmptyObject> callback){
        RequestService.get(IGiftService.class).myImages(AuthPreferences.getBusinessToken(),extra).enqueue(generateCallback(callback));
    }
}
