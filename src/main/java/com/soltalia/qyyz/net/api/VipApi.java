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

/**
 * Static wrappers over IVipService. Except for createRechargeVipOrder, each one reads the business
 * token at call time and enqueues the request asynchronously.
 */
public class VipApi extends BaseApi {

    public static void searchMatchmakerList(int page, int pageSize, ResponseCallback<MatchmakerListResult> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // A constant 10 is passed after the caller's pageSize; it does not come from either
        // argument.
        vipService.searchMatchmakerList(page, pageSize, 10, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateLiveRoomId(String liveRoomId, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        vipService.updateLiveRoomId(liveRoomId, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void beMatchmaker(String name, String intro, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        vipService.beMatchmaker(name, intro, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void queryMatchmakerInfo(int userId, ResponseCallback<Matchmaker> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        vipService.queryMatchmakerInfo(userId, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateMatchmakerInfo(String name, String intro, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        vipService.updateMatchmakerInfo(name, intro, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    /**
     * Builds the order locally instead of calling IVipService. The type is always PayOrderType.VIP
     * and subType comes from the caller. PayApi.createOrder sends the request, so the callback
     * receives whatever PayApi delivers for that order.
     */
    public static void createRechargeVipOrder(int subType, ResponseCallback<PayOrder> callback) {
        PayOrder order = new PayOrder();
        order.setType(PayOrderType.VIP.value());
        order.setSubType(subType);
        PayApi.createOrder(order, callback);
    }

    public static void buyTicket(int roomId, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        vipService.buyTicket(roomId, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void applyUpperWheat(int roomId, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        vipService.applyUpperWheat(roomId, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    //  ---RechageType---
    public static void queryVipRechageType(ResponseCallback<List<VipRechargeType>> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        vipService.queryVipRechageType(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }


    public static void queryVipExpire(ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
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
        vipService.rules(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    //---约会发布---
    public static void sendAbout(int sex, String poi, String lng, int startTime, int finishTime, String about, String content,
                                 ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // From here on the token comes first, unlike in UserApi. The remaining arguments keep this
        // method's own order, with startTime and finishTime as ints.
        vipService.sendAbout(AuthPreferences.getBusinessToken(), sex, poi, lng, startTime, finishTime, about, content)
                .enqueue(generateCallback(callback));
    }


    //---约会列表---
    public static void sendAll(String time, ResponseCallback<List<EngagementListBean>> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // Despite its name, this method queries the service's aboutAll call, filtered by the time
        // string.
        vipService.aboutAll(AuthPreferences.getBusinessToken(), time).enqueue(generateCallback(callback));
    }

    //---约会详情---
    public static void aboutDetail(int aboutId, int abouterId, int logId, ResponseCallback<EngagementDetailsBean> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // The three ids are passed after the token, in the same order this method receives them.
        vipService.aboutDetail(AuthPreferences.getBusinessToken(), aboutId, abouterId, logId).enqueue(generateCallback(callback));
    }

    //---取消发布---
    public static void cancelAbout(String abouterid, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        vipService.cancelAbout(AuthPreferences.getBusinessToken(), abouterid).enqueue(generateCallback(callback));
    }


    //---报名---
    public static void signUp(String about_id, String abouterNo, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // The last argument is always "2"; only the about id and abouterNo come from the caller.
        vipService.signUp(AuthPreferences.getBusinessToken(), about_id, abouterNo, "2").enqueue(generateCallback(callback));
    }

    //---取消报名---
    public static void cancelUp(String aboutLogId, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        vipService.cancelUp(AuthPreferences.getBusinessToken(), aboutLogId).enqueue(generateCallback(callback));
    }


    //---最终确认---
    public static void confirm(String aboutId, String logNo, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        vipService.confirm(AuthPreferences.getBusinessToken(), aboutId, logNo).enqueue(generateCallback(callback));
    }

    //--约会--
    //----我报名的----
    public static void aboutList(String time, ResponseCallback<List<EngagementListBean>> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // The fixed "100" sits between the token and the time string, as in signList.
        vipService.aboutList(AuthPreferences.getBusinessToken(), "100", time).enqueue(generateCallback(callback));
    }

    public static void missSignuser(String aboutId, String abouterId, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // The service receives abouterId before aboutId, the reverse of this method's parameter
        // order. Swapping them here changes which id the server reads as which.
        vipService.missSignuser(AuthPreferences.getBusinessToken(), abouterId, aboutId).enqueue(generateCallback(callback));

    }

    //----爽约单人----
    public static void missUser(String aboutId, String content, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        vipService.missUser(AuthPreferences.getBusinessToken(), aboutId, content).enqueue(generateCallback(callback));
    }

    public static void signList(String time, ResponseCallback<List<EngagementListBean>> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        // This uses the same fixed "100" as aboutList; the two differ only in which service method
        // they call.
        vipService.signList(AuthPreferences.getBusinessToken(), "100", time).enqueue(generateCallback(callback));
    }

    //----约会成功----
    public static void successAbout(String logId, ResponseCallback<ResultModel.EmptyObject> callback) {
        IVipService vipService = RequestService.get(IVipService.class);
        vipService.successAbout(AuthPreferences.getBusinessToken(), logId).enqueue(generateCallback(callback));
    }
}
