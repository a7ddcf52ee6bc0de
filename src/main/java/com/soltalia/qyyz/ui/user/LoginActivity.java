/*
 * Signs a user in, either with a mobile number and password or through WeChat, then signs the same
 * user into the NIM IM service and opens the main screen. Both paths meet in imLogin. The password
 * path starts from the login button through AuthApi.login. The WeChat path starts with OpenBuilder
 * and resumes when a local broadcast carrying an access token and openid reaches MyReceiver, which
 * asks UserApi.getWechat for the account. The receiver is registered in onCreate and unregistered
 * in onDestroy. A progress dialog is shown when an attempt starts and is dismissed by whichever
 * handler ends it.
 */
package com.soltalia.qyyz.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.live.AuthPreferences;
import com.soltalia.live.UserPreferences;
import com.soltalia.live.inject.FlavorDependent;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.model.WechatInfo;
import com.soltalia.qyyz.model.WechatUser;
import com.soltalia.qyyz.net.api.AuthApi;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.net.model.result.LoginResult;
import com.soltalia.qyyz.ui.base.BaseActivity;
import com.soltalia.qyyz.wxapi.OpenBuilder;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    /**
     * Intent extra key; when it is true, parseIntent shows the kicked-out dialog on this screen.
     */
    private static final String KICK_OUT = "KICK_OUT";
    @BindView(R.id.tv_login)
    TextView mLoginView;
    @BindView(R.id.llBtnWechat)
    LinearLayout llBtnWechat;
    @BindView(R.id.tv_register)
    TextView mRegisterView;
    @BindView(R.id.et_pn)
    EditText mMobileNumberView;
    @BindView(R.id.et_password)
    EditText mPasswordView;
    // login
    private AbortableFuture<LoginInfo> loginRequest;
    // 微信
    private static IWXAPI WXapi;
    /**
     * App id handed to OpenBuilder.useWechat when the WeChat button is pressed.
     */
    private String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Same as start(context, true) minus the dialog: kickOut defaults to false.
     */
    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean kickOut) {
        Intent intent = new Intent(context, LoginActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing LoginActivity in the task is brought back and
        // the activities above it are removed, instead of a second login screen being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KICK_OUT, kickOut);
        context.startActivity(intent);
    }


    @Override
    public void initBindView() {
        // Prefills the mobile field with the account stored in AuthPreferences.
        mMobileNumberView.setText(AuthPreferences.getUserAccount());
        parseIntent();
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_login;
    }


    public void clearMobile(View v) {
        mMobileNumberView.setText("");
    }


    @OnClick(R.id.tv_register)
    void register() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * **************************** 离线消息提醒 ******************************
     */
    private void parseIntent() {
        // A missing extra reads as false, so a normal launch shows no dialog.
        if (getIntent().getBooleanExtra(KICK_OUT, false)) {
            EasyAlertDialogHelper.showOneButtonDiolag(LoginActivity.this, getString(R.string.kickout_notify),
                    getString(R.string.kickout_content), getString(R.string.ok), true, null);
        }
    }

    // 用户登录API调用
    @OnClick(R.id.tv_login)
    void login() {
        DialogMaker.showProgressDialog(LoginActivity.this, getString(R.string.logining),
            true).setCanceledOnTouchOutside(false);
        // The mobile number is lowercased before it is sent; the password is sent exactly as
        // typed.
        AuthApi.login(mMobileNumberView.getEditableText().toString().toLowerCase(), mPasswordView.getEditableText().toString()
                , new ResponseCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult res) {
                        // 缓存登录用户
                        AppCache.getInstance().setLoginUser(res.getUserinfo());
                        // Both the app token and the IM token (wytoken) must be present; otherwise
                        // the attempt stops here with a toast and the IM login is never started.
                        if (res.getUserinfo() == null
                            || StringUtil.isEmpty(res.getUserinfo().getToken())
                            || StringUtil.isEmpty(res.getWytoken())) {
                            DialogMaker.dismissProgressDialog();
                            Toast.makeText(LoginActivity.this, "登录失败!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Argument order matters: mobile becomes phone, ccid becomes the IM
                        // account, and the numeric id is passed as a string.
                        imLogin(res.getUserinfo().getMobile(), res.getUserinfo().getCcid(),
                            String.valueOf(res.getUserinfo().getId()), res.getUserinfo().getToken(),
                                res.getWytoken());
                    }

                    @Override
                    public void onFailure(int code, String errorMsg, Throwable cause) {
                        Toast.makeText(LoginActivity.this, "登录失败: " + errorMsg,
                            Toast.LENGTH_SHORT).show();
                        DialogMaker.dismissProgressDialog();
                    }
                });
    }

    private void imLogin(final String phone, final String account, final String id, final String token,
                         final String imtoken) {
        // The IM account is the ccid and its token is the wytoken; the returned future is held in
        // loginRequest until one of the three callbacks clears it.
        loginRequest = NIMClient.getService(AuthService.class).login(new LoginInfo(account,
                imtoken));
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo param) {
                DialogMaker.dismissProgressDialog();
                loginRequest = null;

                // The app credentials are stored through AppCache.login only after the IM login
                // has succeeded.
                AppCache.login(phone, id, token, imtoken);

                DataCacheManager.buildDataCacheAsync();

                // 初始化消息提醒
                NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

                // 初始化免打扰
                NIMClient.updateStatusBarNotificationConfig(UserPreferences.getStatusConfig());

                // 进入主界面
                startActivity(new Intent(LoginActivity.this, FlavorDependent.getInstance().getMainClass()));
                // 上传推送设备id
                if (AuthPreferences.getregistrationId() != null) {
                    // The push registration id is uploaded only when one is stored, and the result
                    // is ignored either way.
                    AuthApi.setregid(AuthPreferences.getregistrationId(), new ResponseCallback<String>() {
                        @Override
                        public void onSuccess(String res) {

                        }

                        @Override
                        public void onFailure(int code, String errorMsg, Throwable cause) {

                        }
                    });
                }
                // Finishing after the main screen has started keeps Back from returning to the
                // login form.
                finish();


            }

            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                loginRequest = null;
                // A toast is shown only for codes 302 and 404; any other failure code just closes
                // the dialog.
                if (code == 302 || code == 404) {
                    Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                // An exception ends the attempt silently, with no message to the user.
                DialogMaker.dismissProgressDialog();
                loginRequest = null;
            }
        });
    }

    /**
     * Hashes a password with MD5.getStringMD5 and returns the result.
     */
    private String tokenFromPassword(String password) {
        return MD5.getStringMD5(password);
    }

    @OnClick(R.id.ib_vis)
    void passwwordVisibility() {
        int inputType = mPasswordView.getInputType();
        // Any input type other than 0x91 (visible text) switches to 0x81 (hidden text), so the
        // first tap from an unexpected type lands on 0x81 and later taps alternate.
        mPasswordView.setInputType(inputType == 0x91 ? 0x81 : 0x91);
    }

    @OnClick(R.id.tv_forget)
    public void forgetPassword() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }
// 微信登录
    @OnClick(R.id.llBtnWechat)
    public void LoginWechat() {
        // Success here does not sign the user in; the login continues in MyReceiver once the
        // WeChat broadcast arrives with an access token and openid.
        OpenBuilder.with(this).useWechat(WX_APP_ID).login(new OpenBuilder.Callback() {
            @Override
            public void onFailed() {
               // The toast is posted through the button's handler 1000 ms later instead of being
               // shown immediately.
               llBtnWechat.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       Toast.makeText(LoginActivity.this, "抱歉,您未安装该应用,不能登录",Toast.LENGTH_SHORT).show();
                   }
               },1000);
            }

            @Override
            public void onSuccess() {
                llBtnWechat.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                },1000 );

            }
        });
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One filter carries both actions, so the single receiver handles closing this screen and
        // finishing a WeChat login.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.soltalia.qyyz.action.login.wechat");
        filter.addAction("com.soltalia.qyyz.action.login.close");
        LocalBroadcastManager.getInstance(this).registerReceiver(MyReceiver, filter);
    }
    /**
     * Hold the values from the most recent WeChat broadcast; they are read only inside the
     * receiver.
     */
    String access_token;
    String openid;
        /**
         * The two action checks are independent, so an intent runs only the branch that matches
         * its action.
         */
        BroadcastReceiver MyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.soltalia.qyyz.action.login.close")) {
                    finish();
                }
                if (intent.getAction().equals("com.soltalia.qyyz.action.login.wechat")) {
                    access_token = intent.getStringExtra("access_token");
                    openid = intent.getStringExtra("openid");
                    DialogMaker.showProgressDialog(LoginActivity.this, getString(R.string.logining),
                            true).setCanceledOnTouchOutside(false);
                    UserApi.getWechat(access_token, openid, new ResponseCallback<WechatInfo>() {
                        @Override
                        public void onSuccess(final WechatInfo res) {
                            Gson gson = new Gson();
                            // Status 1 means the WeChat account has no phone bound. Its userinfo
                            // is parsed as a WechatUser and forwarded as extras to
                            // BundingPhoneActivity, and this screen stays open. Any other status
                            // parses userinfo as a User and goes through the same token checks as
                            // the password path.
                            if (res.getStatus() == 1) { // 跳转 绑定手机号
                                DialogMaker.dismissProgressDialog();
                                Toast.makeText(getApplicationContext(), "未绑定手机号，请先绑定", Toast.LENGTH_SHORT).show();
                                // The same userinfo value is parsed into WechatUser here and into
                                // User below, depending on the status.
                                WechatUser wechatUser = gson.fromJson(res.getUserinfo(), WechatUser.class);
                                Intent intent = new Intent(LoginActivity.this, BundingPhoneActivity.class);
                                intent.putExtra("nickname", wechatUser.getNickname());
                                intent.putExtra("avatar", wechatUser.getHeadimgurl());
                                intent.putExtra("gender", wechatUser.getSex());
                                intent.putExtra("openid", wechatUser.getOpenid());
                                LoginActivity.this.startActivity(intent);
                            } else { // 登录IM
                                User user = gson.fromJson(res.getUserinfo(), User.class);
                                // 缓存登录用户
                                AppCache.getInstance().setLoginUser(user);
                                if (user == null
                                        || StringUtil.isEmpty(user.getToken())
                                        || StringUtil.isEmpty(res.getWytoken())) {
                                    DialogMaker.dismissProgressDialog();
                                    Toast.makeText(LoginActivity.this, "登录失败!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                imLogin(user.getMobile(), user.getCcid(), String.valueOf(user.getId()), user.getToken(),
                                        res.getWytoken());
                            }

                        }

                        @Override
                        public void onFailure(int code, String msg, Throwable cause) {
                            DialogMaker.dismissProgressDialog();
                            // Shows the message from the server unchanged.
                            Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so broadcasts stop reaching this activity once
        // it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(MyReceiver);
    }
}
