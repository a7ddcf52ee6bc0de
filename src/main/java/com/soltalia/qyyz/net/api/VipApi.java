/*
 * Wraps IVipService calls in static methods for the matchmaker, VIP, room, about and sign-up
 * endpoints. It follows the same path as UserApi: get the proxy from RequestService.get, read the
 * token from AuthPreferences on each call, and enqueue with generateCallback. Several calls add
 * fixed values the caller cannot change, and some ids are Strings in one method but ints in
 * another. createRechargeVipOrder is the one method that bypasses IVipService and goes through
 * PayApi.createOrder. No state is kept between calls.
 */
package com.soltalia.qyyz.net.api;

import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.model.EngagementDetailsBean;
import com.soltalia.qyyz.model.EngagementListBean;
import com.soltalia.qyyz.model.Matchmaker;
import com.soltalia.qyyz.model.PayOrder;
import com.soltalia.qyyz.model.PayOrderType;
import com.soltalia.qyyz.model.UserVip;
import com.soltalia.qyyz.model.VipRechargeType;
import com.soltalia.qyyz.net.model.result.MatchmakerListResult;
import com.soltalia.qyyz.net.service.IVipService;
import com.soltalia.qyyz.net.service.RequestService;

import java.util.List;

public class VipApi extends BaseApi {

    /**
     * Because the page size is fixed, a caller that wants larger pages must change this method; it
     * cannot pass a different size.
     */
    public static void searchMatchmakerList(int level, int page, ResponseCallback<MatchmakerListResult> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // A constant 10 is passed as the page size after the caller's page; it does not come from
        // either argument.
        vipService.searchMatchmakerList(level, page, 10, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateLiveRoomId(String liveRoomId, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // The room id is a String here, while buyTicket and applyUpperWheat take an int roomId. No
        // conversion happens between them.
        vipService.updateLiveRoomId(liveRoomId, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void beMatchmaker(String name, String cover, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // beMatchmaker and updateMatchmakerInfo send the same name and cover pair to different
        // endpoints. This class does not check which one applies to the current user.
        vipService.beMatchmaker(name, cover, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void queryMatchmakerInfo(int userId, ResponseCallback<Matchmaker> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // The userId chooses whose Matchmaker is fetched, and the token is sent alongside it.
        vipService.queryMatchmakerInfo(userId, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateMatchmakerInfo(String name, String cover, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        vipService.updateMatchmakerInfo(name, cover, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void createRechargeVipOrder(int subType, ResponseCallback<PayOrder> callback) {
        // A new order is built on each call with only type and subType set, and type is always
        // PayOrderType.VIP's value. Every other PayOrder field keeps whatever the no-argument
        // constructor leaves.
        PayOrder order = new PayOrder();
        order.setType(PayOrderType.VIP.value());
        order.setSubType(subType);
        // The callback is passed through unchanged, so the token and response handling depend on
        // PayApi.createOrder.
        PayApi.createOrder(order, callback);
    }

    public static void buyTicket(int roomId, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // buyTicket and applyUpperWheat send the same int room id and token to different
        // endpoints. Nothing here remembers an earlier call, so repeating either one repeats the
        // request.
        vipService.buyTicket(roomId, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void applyUpperWheat(int roomId, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        vipService.applyUpperWheat(roomId, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    //  ---RechageType---
    public static void queryVipRechageType(ResponseCallback<List<VipRechargeType>> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // Returns the whole list in one call, with no paging arguments.
        vipService.queryVipRechageType(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }


    public static void queryVipExpire(ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // Typed as ResultModel.EmptyObject, so no expiry model reaches the callback.
        // queryVipStauts below is the call that delivers a UserVip.
        vipService.queryVipExpire(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    //---判断vip状态---
    public static void queryVipStauts(ResponseCallback<UserVip> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        vipService.queryVipStauts(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }


    //---约会规则---
    public static void rules(ResponseCallback<String> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // The result is typed as a plain String rather than as a model.
        vipService.rules(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    //---约会发布---
    public static void sendAbout(int fund, String address, String aboutTime, int sex, int age, String city, String endTime,
                                 ResponseCallback<ResultModel.EmptyObject> callback) {
        // The eight values are sent without validation. fund, sex and age are ints; aboutTime and
        // endTime are Strings passed as given, so their format is whatever the caller builds.
        IVipService vipService = RequestService.get(IVipService.class);
        // From here on the token comes first, unlike in UserApi. The remaining arguments keep this
        // method's own order, with sex and age as ints.
        vipService.sendAbout(AuthPreferences.getBusinessToken(), fund, address, aboutTime, sex, age, city, endTime)
                .enqueue(generateCallback(callback));
    }


    //---约会列表---
    public static void sendAll(String city, ResponseCallback<List<EngagementListBean>> callback) {
        // No page or limit is sent here, unlike aboutDetail, aboutList and signList.
        IVipService vipService = RequestService.get(IVipService.class);
        // Despite its name, this method queries the service's aboutAll call, filtered by the city
        // name.
        vipService.aboutAll(AuthPreferences.getBusinessToken(), city).enqueue(generateCallback(callback));
    }

    //---约会详情---
    public static void aboutDetail(int aboutId, int limit, int page, ResponseCallback<EngagementDetailsBean> callback) {
        // Here limit and page both come from the caller, while aboutList and signList fix their
        // second argument at "100".
        IVipService vipService = RequestService.get(IVipService.class);
        // The id, limit and page follow the token, in the same order this method receives them.
        vipService.aboutDetail(AuthPreferences.getBusinessToken(), aboutId, limit, page).enqueue(generateCallback(callback));
    }

    //---取消发布---
    public static void cancelAbout(String aboutId, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // aboutId is a String here, although aboutDetail takes an int, so a caller holding an int
        // id must convert it first.
        vipService.cancelAbout(AuthPreferences.getBusinessToken(), aboutId).enqueue(generateCallback(callback));
    }


    //---报名---
    public static void signUp(String signUserId, String aboutId, ResponseCallback<ResultModel.EmptyObject> callback) {
        // signUserId comes before aboutId, the same order confirm uses below.
        IVipService vipService = RequestService.get(IVipService.class);
        // The last argument is always "2"; only the user id and the about id come from the caller.
        vipService.signUp(AuthPreferences.getBusinessToken(), signUserId, aboutId, "2").enqueue(generateCallback(callback));
    }

    //---取消报名---
    public static void cancelUp(String aboutId, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // Unlike signUp, no signUserId is sent, only the token and the about id.
        vipService.cancelUp(AuthPreferences.getBusinessToken(), aboutId).enqueue(generateCallback(callback));
    }


    //---最终确认---
    public static void confirm(String signUserId, String aboutId, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // Has the same argument shape as signUp, but without the fixed trailing value.
        vipService.confirm(AuthPreferences.getBusinessToken(), signUserId, aboutId).enqueue(generateCallback(callback));
    }

    //--约会--
    //----我报名的----
    public static void aboutList(String page, ResponseCallback<List<EngagementListBean>> callback) {
        // page is a String passed on without conversion, so any formatting the caller applies
        // reaches the server unchanged.
        IVipService vipService = RequestService.get(IVipService.class);
        // The fixed "100" sits between the token and the page, as in signList.
        vipService.aboutList(AuthPreferences.getBusinessToken(), "100", page).enqueue(generateCallback(callback));
    }

    public static void missSignuser(String content, String aboutId, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // The service receives aboutId before content, the reverse of this method's parameter
        // order. Swapping them here changes which value the server reads as which.
        vipService.missSignuser(AuthPreferences.getBusinessToken(), aboutId, content).enqueue(generateCallback(callback));

    }

    //----爽约单人----
    public static void missUser(String aboutId, String content, ResponseCallback<ResultModel.EmptyObject> callback) {
        // Here the parameters already arrive as aboutId then content, matching the service order,
        // so they pass straight through. missSignuser takes the same two values in the opposite
        // parameter order.
        IVipService vipService = RequestService.get(IVipService.class);
        vipService.missUser(AuthPreferences.getBusinessToken(), aboutId, content).enqueue(generateCallback(callback));
    }

    public static void signList(String page, ResponseCallback<List<EngagementListBean>> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // Built like aboutList, with the same fixed "100", the same String page and the same List
        // of EngagementListBean result; only the endpoint differs.
        vipService.signList(AuthPreferences.getBusinessToken(), "100", page).enqueue(generateCallback(callback));
    }

    //----约会成功----
    public static void successAbout(String aboutId, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // Takes only the about id alongside the token, like cancelAbout and cancelUp.
        vipService.successAbout(AuthPreferences.getBusinessToken(), aboutId).enqueue(generateCallback(callback));
    }
}
