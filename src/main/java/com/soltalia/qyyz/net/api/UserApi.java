/*
 * Wraps IUserService calls in static methods for profile reads and updates, partner-condition
 * updates, user lists, focus changes, uploads, posts and WeChat sign-up. Nearly every method takes
 * the same path. It fetches the service proxy from RequestService.get, reads the business token
 * from AuthPreferences at call time, builds the Call from the caller's values plus that token, and
 * enqueues it with a callback adapted by generateCallback, so results arrive asynchronously. The
 * class keeps no state; the stored token is its only shared input, and getWechat and
 * wechatRegister send none. The no-argument queryUserProfile runs synchronously, while search and
 * uploadFile reshape their inputs before sending.
 */
package com.soltalia.qyyz.net.api;

import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.model.Audit;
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
import com.soltalia.qyyz.net.service.IUserService;
import com.soltalia.qyyz.net.service.RequestService;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every asynchronous method here relies on the inherited generateCallback to turn the caller's
 * ResponseCallback into the callback that Call.enqueue accepts.
 */
public class UserApi extends BaseApi {

    // user service
    public static void queryUserBreif(ResponseCallback<User> callback) {
        // The proxy is looked up inside each method rather than kept in a field, so this class
        // never holds a service instance between requests.
        IUserService userService = RequestService.get(IUserService.class);
        // The token is read per request and not cached here, so a token saved after login is used
        // by the very next call. Any call made before one is stored sends whatever AuthPreferences
        // returns at that moment.
        userService.queryUserBreif(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void queryUserProfile(ResponseCallback<User> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // Sends the same request as the blocking overload below, but this one returns at once and
        // delivers the User to the callback later.
        userService.queryUserProfile(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    /**
     * execute runs the request on the calling thread and waits for the reply, so this overload
     * must only be called from a thread that is allowed to block on network I/O.
     */
    public static User queryUserProfile() {
        Call<ResultModel<User>> call = RequestService.get(IUserService.class).queryUserProfile(AuthPreferences.getBusinessToken());
        try {
            Response<ResultModel<User>> response = call.execute();
            // Retrofit returns a null body when the HTTP status is not successful, so a server
            // error falls through to the null return instead of throwing.
            ResultModel<User> resultModel = response.body();
            if (resultModel != null) {
                // Whatever getData holds is returned as is, so a null result can also come from
                // this line.
                return resultModel.getData();
            }
        } catch (IOException e) {
            // Network and I/O failures are only printed. The caller gets the same null as for an
            // unsuccessful or empty response and cannot tell these cases apart.
            e.printStackTrace();
        }
        // Reached after an IOException or a null body. It is never reached once a non-null body
        // has been read.
        return null;
    }

    public static void queryUserSpouseCondition(ResponseCallback<SpouseCondition> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // Delivers the partner conditions as a SpouseCondition, the same type search takes, so a
        // fetched value can be handed straight to search.
        userService.queryUserSpouseCondition(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateUserNickname(String nickname, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // Each updateUser method sends one field plus the token and is typed to return
        // ResultModel.EmptyObject, so no updated User comes back; seeing the new profile takes
        // another queryUserProfile call.
        userService.updateUserNickname(nickname, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateUserAge(String age, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // Age travels as a String here, but updateSpouseCondAge takes an int. Neither method
        // converts, so callers format the value themselves.
        userService.updateUserAge(age, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateUserLiveAddress(int province, int city, int district, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // The three region ints go to the service in province, city, district order. The
        // birth-address and spouse-address methods use the same order, so swapping arguments would
        // store a different region.
        userService.updateUserLiveAddress(province, city, district, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateUserBirthAddress(int province, int city, int district, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        userService.updateUserBirthAddress(province, city, district, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateUserMarriage(int marriage, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // marriage, hasCar and hasHouse are ints passed through untouched. No range check happens
        // here, so only the server decides which codes are accepted.
        userService.updateUserMarriage(marriage, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateUserHeight(String height, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // height, job, salary and degree are Strings sent verbatim, so null or an empty string
        // reaches the service call unchanged.
        userService.updateUserHeight(height, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateUserJob(String job, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        userService.updateUserJob(job, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateUserSalary(String salary, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        userService.updateUserSalary(salary, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateUserDegree(String degree, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        userService.updateUserDegree(degree, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateUserHasCar(int hasCar, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        userService.updateUserHasCar(hasCar, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateUserHasHouse(int hasHouse, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        userService.updateUserHasHouse(hasHouse, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateUserBreif(String breif, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // The breif text is passed on unchanged, and no length limit is applied on this side.
        userService.updateUserBreif(breif, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateSpouseCondAge(int age, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // Unlike updateUserAge, the age here is an int; every updateSpouseCond method sends its
        // value as an int.
        userService.updateSpouseCondAge(age, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateSpouseCondMarriage(int marriage, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        userService.updateSpouseCondMarriage(marriage, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateSpouseCondAddress(int province, int city, int district, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        userService.updateSpouseCondAddress(province, city, district, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateSpouseCondHasCar(int car, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        userService.updateSpouseCondHasCar(car, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateSpouseCondHasHouse(int house, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        userService.updateSpouseCondHasHouse(house, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateSpouseCondIsSmoke(int smoke, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // smoke and drink have no counterpart among the updateUser methods. Like the rest of this
        // group, they are sent without validation.
        userService.updateSpouseCondIsSmoke(smoke, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void updateSpouseCondIsDrink(int drink, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        userService.updateSpouseCondIsDrink(drink, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void queryOppositeList(int page, int pageSize, ResponseCallback<UserListResult> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // page and pageSize are both chosen by the caller here, unlike the ShaiShai queries below,
        // which fix the page size at 10.
        userService.queryOppositeList(page, pageSize, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void searchUserProfileById(int userId, ResponseCallback<User> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // Fetches the profile for the given numeric id into the same User type that the
        // no-argument profile queries return.
        userService.searchUserProfileById(userId, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void addFocus(int userId, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // addFocus and cancelFocus take the same id and differ only in the endpoint they call.
        // Nothing here tracks focus state, so calling addFocus twice sends two identical requests.
        userService.addFocus(userId, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void cancelFocus(int userId, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        userService.cancelFocus(userId, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void search(int sex, SpouseCondition spouseCondition, int page, int pageSize, ResponseCallback<UserListResult> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // Two fields are remapped before sending. An age of 1 goes out as 0, and a marriage of 4
        // goes out as null. Any other marriage value becomes its decimal string, so 2 becomes "2",
        // while an age of 3 stays 3. The token sits mid-list, after pageSize and before degree, so
        // any new argument must follow the IUserService signature exactly. A null spouseCondition
        // throws before any request is built.
        userService.search(sex,
                spouseCondition.getAge() == 1 ? 0 : spouseCondition.getAge(),
                spouseCondition.getMarriage() == 4 ? null : spouseCondition.getMarriage() + "",
                spouseCondition.getProvince(),
                spouseCondition.getCity(),
                spouseCondition.getDistrict(),
                page, pageSize, AuthPreferences.getBusinessToken(),
                spouseCondition.getDegree(),
                spouseCondition.getCar(),
                spouseCondition.getHouse(),
                spouseCondition.getHeight())
                .enqueue( generateCallback(callback) );
    }

    /**
     * Every file is labelled image/png whatever its real type. OkHttp reads the file only when the
     * request body is written, so a missing or unreadable file fails when the call runs, not in
     * this method.
     */
    public static void uploadFile(File file, ResponseCallback<UploadFileResult> callback) {
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        // MultipartBody.Part 和后端约定好Key，这里的partName是用file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // 添加描述
        RequestBody requestToken =
                RequestBody.create(MediaType.parse("multipart/form-data"), AuthPreferences.getBusinessToken());

        // Unlike the other methods, the token travels here as a second multipart part built above,
        // not as a plain string argument. This matches the uploadFile service call, which takes
        // both values as RequestBody pieces.
        IUserService userService = RequestService.get(IUserService.class);
        userService.uploadFile(body, requestToken).enqueue(generateCallback(callback));
    }

    public static void uploadAvatar(String avatar, ResponseCallback<ResultModel.EmptyObject> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // Only the avatar string is sent; this method does not upload any image itself.
        userService.uploadAvatar(avatar, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void publishShaiShai(String content, String images, ResponseCallback<ShaiShai> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // images is a single String rather than a list, so combining several image values is left
        // to the caller. The created ShaiShai is delivered to the callback.
        userService.publishShaiShai(content, images, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void queryAllShaiShais(int page, ResponseCallback<List<ShaiShai>> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // This query and the two below fix the page size at 10, so callers can step through
        // results only by page number.
        userService.queryAllShaiShais(page, 10, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void queryFoucShaiShais(int page, ResponseCallback<List<ShaiShai>> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        userService.queryFoucShaiShais(page, 10, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void queryShaiShaisById(int page, int userId, ResponseCallback<List<ShaiShai>> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // page comes before userId in both this method and the service call, with the fixed 10
        // placed between them.
        userService.queryShaiShaisById(page, 10, userId, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    public static void feedback(String content, String images, ResponseCallback<ShaiShai> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // Takes the same content and images pair as publishShaiShai and is also typed to return a
        // ShaiShai, so both methods use the same callback type.
        userService.feedback(content, images, AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    //  ---idCart---
    public static void getTypeForIndef(ResponseCallback<Audit> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // The wrapper and service names differ: getTypeForIndef calls CardType and delivers an
        // Audit.
        userService.CardType(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    //  ---推荐有礼---
    public static void getRecomInfo(ResponseCallback<RecomInfo> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // Calls the service's getreminfo method and delivers a RecomInfo.
        userService.getreminfo(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    //  ---拿微信相关信息再注册---
    public static void getWechat(String accessToken, String openid, ResponseCallback<WechatInfo> callback) {
        // No business token is attached; only the access token and openid are sent, so nothing
        // here depends on a stored login.
        IUserService userService = RequestService.get(IUserService.class);
        // accessToken and openid go out in that order. Nothing from the reply is stored here; the
        // WechatInfo is only handed to the callback.
        userService.getWechat(accessToken, openid).enqueue(generateCallback(callback));
    }

    //  ---wechatRegister---
    public static void wechatRegister(String mobile, String nickname, String avatar, String gender, String code, String openid, ResponseCallback<LoginResult> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // Also sends no business token. The six strings go out in fixed order: mobile, nickname,
        // avatar, gender, code, openid. Nothing from the returned LoginResult is saved here, so
        // persisting any token from it is left to the callback.
        userService.wechatRegister(mobile, nickname, avatar, gender, code, openid).enqueue(generateCallback(callback));
    }

    // ---学历---
    public static void schooling(ResponseCallback<List<SchoolBean>> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // This method, wuInfo and getCustomer each take only the token and return lookup data.
        userService.schoolingInfo(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    // ---工作经验---
    public static void wuInfo(ResponseCallback<List<wuInfo>> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // This method has the same name as the wuInfo model, a list of which it delivers.
        userService.wuInfo(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }

    //  ---客服信息---
    public static void getCustomer(ResponseCallback<customer> callback) {
        IUserService userService = RequestService.get(IUserService.class);
        // Delivers a single customer object rather than a list.
        userService.getCustomer(AuthPreferences.getBusinessToken()).enqueue(generateCallback(callback));
    }


}
