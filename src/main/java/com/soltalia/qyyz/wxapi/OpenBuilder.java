/*
 * with stores the activity and useWechat stores the app id. login then builds the WeChat API,
 * checks that WeChat is installed, registers the app and sends a SendAuth request, reporting
 * synchronously through Callback. useWechat must run before login, or the app id passed to WeChat
 * is null.
 */
package com.soltalia.qyyz.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 第三方登录：OpenBuilder.with(activity).useWechat(appId).login(callback)
 * 发出微信授权请求；授权结果由微信启动的 WXEntryActivity 接收。
 */
public class OpenBuilder {

    private final Activity mActivity;
    private String mAppId;

    private OpenBuilder(Activity activity) {
        mActivity = activity;
    }

    public static OpenBuilder with(Activity activity) {
        return new OpenBuilder(activity);
    }

    public OpenBuilder useWechat(String appId) {
        mAppId = appId;
        return this;
    }

    /**
     * onFailed when WeChat is not installed or does not take the request, else onSuccess once
     * the request went to WeChat.
     */
    public void login(Callback callback) {
        // The true argument turns on signature checking in the WeChat SDK.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, mAppId, true);
        if (!api.isWXAppInstalled()) {
            callback.onFailed();
            return;
        }
        // Registers the app id with WeChat before sending, so the request is tied to this app.
        api.registerApp(mAppId);
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is the WeChat scope that asks for the user's profile, not only the
        // openid.
        req.scope = "snsapi_userinfo";
        // WeChat echoes state back in SendAuth.Resp. Using the current time in milliseconds makes
        // it vary from request to request.
        req.state = String.valueOf(System.currentTimeMillis());
        if (api.sendReq(req)) {
            callback.onSuccess();
        } else {
            callback.onFailed();
        }
    }

    public interface Callback {
        void onFailed();

        void onSuccess();
    }
}
