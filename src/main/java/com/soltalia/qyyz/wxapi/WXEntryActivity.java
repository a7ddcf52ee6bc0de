/*
 * WeChat starts this activity with an intent, and handleIntent parses it and calls onReq or
 * onResp. An authorization response with ERR_OK has its code exchanged for a token through
 * OAuth2Service, and the token and openid go out as a local broadcast. Failures show a toast. Each
 * callback ends with finish, so the screen closes after one message.
 */
package com.soltalia.qyyz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.qq.weixin.api.sns.OAuth2Service;
import com.soltalia.qyyz.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权登录的回调页：微信带着 SendAuth.Resp 启动它，用 code 换 access_token 和 openid，
 * 再以本地广播 "com.soltalia.qyyz.action.login.wechat" 交给 LoginActivity。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No app id is passed here, since the API object is only used to parse the incoming
        // intent.
        mApi = WXAPIFactory.createWXAPI(this, null);
        // false means the intent was not a WeChat message the SDK could handle, so the activity
        // closes right away.
        if (!mApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent sees the newest WeChat message when this
        // instance is reused.
        setIntent(intent);
        if (!mApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // Any errCode other than ERR_OK, such as a denial or cancel, skips the exchange and
            // leaves token null. A null token from either branch ends in the failure toast.
            OAuth2Service.Token token = resp.errCode == BaseResp.ErrCode.ERR_OK
                    ? OAuth2Service.accessToken(((SendAuth.Resp) resp).code) : null;
            if (token != null) {
                Intent intent = new Intent("com.soltalia.qyyz.action.login.wechat");
                // access_token and openid are the extra keys the broadcast receiver reads.
                intent.putExtra("access_token", token.accessToken);
                intent.putExtra("openid", token.openid);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else {
                Toast.makeText(this, R.string.wechat_login_failed, Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for every response type, including ones that are not authorization responses, so
        // the activity never stays open.
        finish();
    }
}
