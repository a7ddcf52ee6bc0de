package com.soltalia.qyyz.net.api;

import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.model.CommitId;
import com.soltalia.qyyz.model.JpushData;
import com.soltalia.qyyz.net.model.request.RegisterRequest;
import com.soltalia.qyyz.net.model.result.LoginResult;
import com.soltalia.qyyz.net.model.result.RegisterResult;
import com.soltalia.qyyz.net.model.result.SystemMessage;
import com.soltalia.qyyz.net.service.IAuthService;
import com.soltalia.qyyz.net.service.IUserService;
import com.soltalia.qyyz.net.service.RequestService;

import java.util.List;

/**
 * Each method only enqueues an asynchronous call. Results and errors always arrive through the
 * callback wrapped by generateCallback, never as thrown exceptions.
 */
public class AuthApi extends BaseApi {


    public static void register(RegisterRequest req, final ResponseCallback<RegisterResult> callback) {
        // The request getters are passed to the service by position, so their order must match the
        // service method's parameter list.
        RequestService.get(IAuthService.class).register(req.getGender(),req.getMobile(),req.getAge(),req.getPassword(),req.getRe_password(),req.getNickname(),req.getCode()).enqueue(generateCallback(callback));
    }

    /**
     * @param mobile   手机号
     * @param password 密码
     * @param callback 查询回调
     */
    public static void login(String mobile, String password, final ResponseCallback<LoginResult> callback) {
        RequestService.get(IAuthService.class).login(mobile, password).enqueue(generateCallback(callback));
    }

    /**
     * @param token    服务器获取的token
     * @param callback
     */
    public static void news(String token, final ResponseCallback<List<SystemMessage>> callback) {
        // This is keyed by the token argument rather than by the stored business token.
        RequestService.get(IAuthService.class).news(token).enqueue(generateCallback(callback));
    }
    /**
     * @param callback 实名认证
     */
    public static void realname(String token,String cardTypeId,String idCard,String frontImage,String backImage, String userId, String realName,final ResponseCallback<Object> callback) {
        RequestService.get(IAuthService.class).realname(token,cardTypeId,idCard,frontImage,backImage,realName).enqueue(generateCallback(callback));
    }

    public static void carAuth(String token,String cardTypeId,String carModel,String image,String carNumId,ResponseCallback<Object> callback){
        // Unlike logout and setregid, the car, house and school calls take the token from the
        // caller instead of reading the stored business token.
        RequestService.get(IAuthService.class).carnum(token,cardTypeId,carModel,image,carNumId).enqueue(generateCallback(callback));
    }

    /**
     * 房屋认证
     * @param token
     * @param cardTypeId
     * @param building
     * @param image
     * @param address
     * @param callback
     */
    public static void houseAuth(String token,String cardTypeId,String building,String image,String address,ResponseCallback<Object> callback){
        RequestService.get(IAuthService.class).housenum(token,cardTypeId,building,image,address).enqueue(generateCallback(callback));
    }

    /**
     * 学生认证
     * @param token
     * @param cardTypeId
     * @param graduation
     * @param images
     * @param callback
     */
    public static void schoolnum(String token,String cardTypeId,String graduation,String images,String major,ResponseCallback<Object> callback){
        RequestService.get(IAuthService.class).schoolnum(token,cardTypeId,graduation,images,major).enqueue(generateCallback(callback));
    }

    /**
     * 帖子评论
     * @param token
     * @param replyId
     * @param watchId
     * @param content
     */
    public static void comment(String token,String replyId,String watchId,String content,ResponseCallback<CommitId> callback){
        // This goes through IUserService, not IAuthService.
        RequestService.get(IUserService.class).comments(token,replyId,watchId,content).enqueue(generateCallback(callback));
    }

    /**
     * 帖子点赞
     * @param token
     * @param watchId
     */
    public static void likes(String token,int watchId,ResponseCallback<JpushData> callback){
        RequestService.get(IUserService.class).likes(token,watchId).enqueue(generateCallback(callback));
    }

    public static void logout(final ResponseCallback<ResultModel.EmptyObject> callback) {
        // The business token is read from AuthPreferences when the call is made, not when the
        // callback is created.
        RequestService.get(IAuthService.class).logout(AuthPreferences.getBusinessToken())
                .enqueue(generateCallback(callback));
    }

    /**
     * 获取验证码
     * @param mobile
     * @param callback
     */
    public static void sendCode(String mobile, final ResponseCallback<String> callback) {
        RequestService.get(IAuthService.class).sendCode(mobile).enqueue(generateCallback(callback));
    }

    /**
     * 修改密码
     * @param mobile
     * @param code
     * @param password
     * @param callback
     */
    public static void forgetPassword(String mobile, String code, String password, final ResponseCallback<String> callback) {
        RequestService.get(IAuthService.class).forgetPassword(mobile,code,password,password).enqueue(generateCallback(callback));
    }

    /**
     * 设置regid
     * @param regid
     * @param callback
     */
    public static void setregid(String regid, final ResponseCallback<String> callback) {
        // The token is read at call time and passed ahead of regid.
        RequestService.get(IAuthService.class).setregid(AuthPreferences.getBusinessToken(),regid).enqueue(generateCallback(callback));
    }

    public static void pushcationtag(String content,String registrationId,final ResponseCallback<String> callback){
        RequestService.get(IAuthService.class).pushcationtag(content,registrationId).enqueue(generateCallback(callback));
    }

    public static void delMywatch(String token,String watchId,ResponseCallback<ResultModel.EmptyObject> callback){
        RequestService.get(IAuthService.class).delMywatch(token,watchId).enqueue(generateCallback(callback));
    }
}
