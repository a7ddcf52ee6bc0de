/*
 * Lets the user pay an order passed in the launching intent, by Alipay or WeChat, and reports
 * success back to the caller. The chosen method is kept in mPayType and written into the order,
 * and the confirm button dispatches on it. An Alipay payment runs on a worker thread and hands its
 * result map to mHandler on the main thread. On success mHandler refreshes the cached wallet, sets
 * the activity result and sends a local broadcast. The receiver registered in onCreate for that
 * same action toasts, sets the result again and finishes the activity.
 */
package com.soltalia.qyyz.ui.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.PayOrder;
import com.soltalia.qyyz.model.PayResult;
import com.soltalia.qyyz.model.PayType;
import com.soltalia.qyyz.model.Wallet;
import com.soltalia.qyyz.net.api.GiftApi;
import com.soltalia.qyyz.net.api.PayApi;
import com.soltalia.qyyz.ui.base.BaseActivity;
import com.soltalia.qyyz.wxapi.WXPayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 付款页面
 */
public class PayActivity extends BaseActivity {

    /**
     * Intent extra key under which callers pass the Serializable PayOrder that initData reads.
     */
    public static String ORDER_INFO = "orderinfo";
    /**
     * Callers start this screen with 105 and, on success, get the same 105 back as the result
     * code, with PAY_RESULT set to 1.
     */
    public static int RequestCode = 105;
    public static int ResultCode = RequestCode;
    public static String PAY_RESULT = "PAY_RESULT";

    /**
     * Message.what value that marks an Alipay result in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private PayOrder mPayOrder;

    @BindView(R.id.tv_pay_money)
    TextView mPayMoneyView;

    @BindView(R.id.iv_ali_select)
    ImageView mAliSelectView;

    @BindView(R.id.iv_wx_select)
    ImageView mWxSelectView;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * Defaults to Alipay, matching the selection initBindView shows first.
     */
    private PayType mPayType = PayType.ALIPAY;

    /**
     * Built with the no-argument constructor, so it dispatches on the looper of the thread that
     * creates the activity, the main thread. That is what lets the Alipay worker thread hand over
     * its result while the toasts and setResult run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // The wallet refresh is only started here; the toast, result and broadcast
                        // below do not wait for it, so the cached wallet may update after the
                        // screen has closed.
                        GiftApi.queryMyWallet(new ResponseCallback<Wallet>() {
                            @Override
                            public void onSuccess(Wallet result) {
                                AppCache.getInstance().setWallet(result);
                            }

                            @Override
                            public void onFailure(int code, String msg, Throwable e) {
                                Toast.makeText(PayActivity.this,msg,Toast.LENGTH_SHORT).show();
                            }
                        });
                        showToast(PayActivity.this, "支付成功");
                        Intent intent = new Intent();
                        intent.putExtra(PAY_RESULT, 1);
                        // setResult alone does not close the screen; the screen closes when
                        // MyReceiver gets the broadcast sent next.
                        setResult(ResultCode, intent);
                        Intent dataIntent = new Intent("com.soltalia.qyyz.action.shaishai.paysuccess");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(dataIntent);
                    } else {
                        Toast.makeText(PayActivity.this, "支付失败",Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler weChatPayhandler=new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * Listens for the pay-success action between onCreate and onDestroy; mHandler sends that
     * action after an Alipay success. On delivery it repeats the success result and closes the
     * screen.
     */
    BroadcastReceiver MyReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                Toast.makeText(PayActivity.this,"充值成功",Toast.LENGTH_SHORT).show();
                PayActivity.this.setResult(ResultCode, new Intent().putExtra(PAY_RESULT, 1));
                finish();
            }catch (Exception e){

            }

        }
    };
    @Override
    public int getLayoutResID() {
        return R.layout.activity_pay;
    }

    @Override
    public void initBindView() {
        // mPayOrder is filled in initData, so initData must run first. Without an order the screen
        // closes at once, and the return stops any later line from touching the null order.
        if (mPayOrder == null) {
            Toast.makeText(this, R.string.no_pay_order,Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mPayMoneyView.setText(mPayOrder.getMoney());
        // Also writes the Alipay type into the order, so the order has a type even if the user
        // never taps a method.
        selectPayType(PayType.ALIPAY);

    }

    @Override
    public void initData() {
        // Null when the launching intent lacks ORDER_INFO; initBindView handles that case.
        mPayOrder = (PayOrder) getIntent().getSerializableExtra(ORDER_INFO);
    }

    @Override
    public void bindListener() {
        this.rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Permissions are asked for only when one of the two is still missing. The answer arrives
        // in onRequestPermissionsResult and does not block payment.
        requestPermission();
    }

    /**
     * Keeps the two tick images, the order's pay type and mPayType in step. UNIONPAY clears both
     * ticks, no click here selects it, and enterPay rejects it.
     */
    private void selectPayType(PayType payType) {
        switch (payType) {
            case ALIPAY:
                mAliSelectView.setImageResource(R.drawable.select);
                mWxSelectView.setImageResource(R.drawable.shape_unselected);
                mPayOrder.setPayType(PayType.ALIPAY.value());
                mPayType = PayType.ALIPAY;
                break;
            case WXPAY:
                mAliSelectView.setImageResource(R.drawable.shape_unselected);
                mWxSelectView.setImageResource(R.drawable.select);
                mPayOrder.setPayType(PayType.WXPAY.value());
                mPayType = PayType.WXPAY;
                break;
            case UNIONPAY:
                mAliSelectView.setImageResource(R.drawable.shape_unselected);
                mWxSelectView.setImageResource(R.drawable.shape_unselected);
                mPayOrder.setPayType(PayType.UNIONPAY.value());
                mPayType = PayType.UNIONPAY;
                break;
        }
    }

    /**
     * One handler for the three bound views, told apart by id; the confirm button pays with
     * whichever type was selected last.
     */
    @OnClick({R.id.rl_pay_type_ali, R.id.rl_pay_type_wx, R.id.tv_pay_enter})
    public void selectPayType(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_type_ali:
                selectPayType(PayType.ALIPAY);
                break;
            case R.id.rl_pay_type_wx:
                selectPayType(PayType.WXPAY);
                break;
            case R.id.tv_pay_enter:
                enterPay();
                break;
            default:
                break;
        }
    }

    private void enterPay() {
        // Only Alipay and WeChat start a payment; any other type gets the unsupported-method
        // toast.
        if (mPayType == PayType.ALIPAY) {
            alipay();
        } else if (mPayType == PayType.WXPAY) {
            wxpay("");
        } else {
            Toast.makeText(this,"暂不支持的支付方式",Toast.LENGTH_SHORT).show();
        }
    }

    private void alipay() {
        // The progress dialog does not close on an outside touch; both callbacks below dismiss it
        // before doing anything else.
        DialogMaker.showProgressDialog(this, null, true).setCanceledOnTouchOutside(false);
        // The server turns the order id into the order string that PayTask consumes.
        PayApi.aliPay(mPayOrder.getOid(), new ResponseCallback<String>() {

            @Override
            public void onSuccess(final String payInfo) {
                DialogMaker.dismissProgressDialog();
                // payV2 blocks until the payment flow ends, so it runs on a new thread, and its
                // result map goes back to the main thread through mHandler.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(PayActivity.this);
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                DialogMaker.dismissProgressDialog();
                Toast.makeText(PayActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }
    private void wxpay(String totalFee) {
        try{
            // Of the server's JSON reply, only the prepayid field is read; the client builds and
            // signs the rest of the request itself.
            PayApi.weChatPay(mPayOrder.getOid(), new ResponseCallback<String>() {
                @Override
                public void onSuccess(String data) {

                    try {
                        final IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this,null);
                        msgApi.registerApp("YOUR_WX_APP_ID");
                        JSONObject jsonObject= JSONObject.parseObject(data);
                        String prepay_id = "";
                        Object obj=jsonObject.get("prepayid");
                        // A reply without prepayid gives a null obj, so toString throws and the
                        // catch below shows the failure toast.
                        prepay_id=obj.toString();
                        String nonceStr = WXPayUtil.generateNonceStr();
                        long timeStamp = System.currentTimeMillis();
                        String packSign="";

                        PayReq req = new PayReq();
                        req.appId ="YOUR_WX_APP_ID";
                        req.partnerId ="YOUR_WX_PARTNER_ID";
                        req.prepayId =prepay_id;
                        req.packageValue ="Sign=WXPay";
                        req.nonceStr=nonceStr;
                        req.timeStamp=String.valueOf(timeStamp);

                        // 按键名排序拼接参数后加上密钥做 MD5 签名
                        Map<String, String> signParams = new TreeMap<String, String>();
                        // The six request fields are signed under their lowercase wire names,
                        // which differ from the PayReq field names.
                        signParams.put("appid", req.appId);
                        signParams.put("partnerid", req.partnerId);
                        signParams.put("prepayid", req.prepayId);
                        signParams.put("package", req.packageValue);
                        signParams.put("noncestr", req.nonceStr);
                        signParams.put("timestamp", req.timeStamp);
                        Set<String> keySet=signParams.keySet();
                        String[] keyToSort=keySet.toArray(new String[keySet.size()]);
                        // The TreeMap already iterates in key order, so the order is appid,
                        // noncestr, package, partnerid, prepayid, timestamp either way.
                        Arrays.sort(keyToSort);
                        StringBuilder stringA = new StringBuilder();
                        for(String key:keyToSort){
                            // Values are trimmed, and empty values or a sign key are left out.
                            // Each pair ends with &, so with all six present the string reads
                            // appid=…&noncestr=…&package=Sign=WXPay&partnerid=…&prepayid=…&timestamp=…&
                            // before key= is appended.
                            if(!key.equals("sign")&& signParams.get(key).toString().trim().length()>0){
                                stringA.append(key);
                                stringA.append("=");
                                stringA.append(signParams.get(key).toString().trim());
                                stringA.append("&");
                            }
                        }
                        stringA.append("key="+"YOUR_WX_API_KEY");
                        // The MD5 of that whole string, key included, becomes req.sign; the key
                        // itself is not a field of the request.
                        packSign=WXPayUtil.MD5(stringA.toString());
                        req.sign = packSign;

                        // without the WeChat app (none here) the request is refused and the order stays unpaid
                        if (!msgApi.sendReq(req)) {
                            Toast.makeText(PayActivity.this, R.string.wechat_pay_failed, Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(PayActivity.this, R.string.wechat_pay_failed, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int code, String msg, Throwable e) {
                    Toast.makeText(PayActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    /**
     * @param reqCode 请求码
     * @param permissions 权限数组
     * @param grantResults 结果数组
     */
    @Override
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
        // 接收 requestPermissions() 传递进来的请求码
        switch (reqCode) {
            // Results for other request codes are ignored. For this code, an empty array and any
            // single denial both give the rejected toast, and only an array with every entry
            // granted gives the granted toast.
            case PERMISSIONS_REQUEST_CODE: {
                if (grantResults.length == 0) {
                    // 请求权限被取消了
                    showToast(PayActivity.this, getString(R.string.permission_rejected));
                    break;
                }
                for (int res : grantResults) {
                    if (res == PackageManager.PERMISSION_DENIED) {
                        // 有权限没有通过
                        showToast(PayActivity.this, getString(R.string.permission_rejected));
                        // 一旦有一个权限被拒绝了，直接返回
                        return;
                    }
                }
                // 全部权限通过
                showToast(PayActivity.this, getString(R.string.permission_granted));
                break;
            }
            default: {
                break;
            }
        }
    }

    private void requestPermission() {
        // Both permissions are requested together whenever either one is missing.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
            // 进入到这里代表没有权限
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Uses the long toast duration, unlike the short toasts made directly elsewhere in this class.
     */
    private static void showToast(Context context, String msg){
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered for the same action that mHandler broadcasts, so an Alipay success finishes
        // this activity through MyReceiver.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.soltalia.qyyz.action.shaishai.paysuccess");
        LocalBroadcastManager.getInstance(this).registerReceiver(MyReceiver, myIntentFilter);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it LocalBroadcastManager would keep the
        // receiver, and through it this activity, reachable.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(MyReceiver);
    }
}
