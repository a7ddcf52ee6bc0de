/*
 * Uses the same intent handling as the login callback activity. onResp only acts on payment
 * responses: ERR_OK sends a broadcast with no extras, and any other code shows a failure toast.
 * Every response, of any type, then finishes the activity.
 */
package com.soltalia.qyyz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.soltalia.qyyz.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付的回调页：微信带着 PayResp 启动它。支付成功时发出本地广播
 * "com.soltalia.qyyz.action.shaishai.paysuccess"（PayActivity、RechargeActivity、MineFragment 接收），
 * 否则提示支付失败。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object only parses intents here, so no app id is needed.
        mApi = WXAPIFactory.createWXAPI(this, null);
        if (!mApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Unrecognised intents close the activity at once.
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
        // Responses of other types are ignored here but still reach finish below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Cancel and error codes are not told apart and share one toast. Receivers of the
            // broadcast learn only that a payment succeeded, not which one.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(new Intent("com.soltalia.qyyz.action.shaishai.paysuccess"));
            } else {
                Toast.makeText(this, R.string.wechat_pay_failed, Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
