/*
 * Completes a sign-up by binding a phone number. The user requests an SMS code and enters it, and
 * the account is registered with the profile (nickname, avatar, gender, openid) passed in the
 * launching Intent. doOk sends the phone, code and profile to the server. When the reply carries a
 * user token and an IM token, imLogin signs in to the NIM messaging service, stores the session,
 * opens the main screen, sends a close broadcast and finishes. mSendDuration drives a
 * once-per-second countdown that blocks new code requests until it reaches zero.
 */
package com.soltalia.qyyz.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.common.ui.widget.ClearableEditText;
import com.soltalia.live.AuthPreferences;
import com.soltalia.live.UserPreferences;
import com.soltalia.live.inject.FlavorDependent;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.Configration;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.net.api.AuthApi;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.net.model.result.LoginResult;
import com.soltalia.qyyz.ui.base.BaseActivity;

public class BundingPhoneActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    ClearableEditText mMobileEtView;
    @BindView(R.id.et_get_code)
    EditText mCodeEtView;
    @BindView(R.id.tv_get_code)
    TextView mSendCodeView;

    /**
     * Seconds left before another code may be requested; zero means sending is allowed.
     */
    private int mSendDuration;
    /**
     * The pending IM login; each of its three callbacks sets it back to null.
     */
    private AbortableFuture<LoginInfo> loginRequest;
    /**
     * Profile values read from the Intent in initData and passed unchanged to the register call;
     * missing extras stay null, and gender defaults to 0.
     */
    String nickname;
    String avatar;
    int gender;
    String openid;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_bunding_phone;
    }



    @Override
    public void initBindView() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        nickname = intent.getStringExtra("nickname");
        avatar = intent.getStringExtra("avatar");
        gender = intent.getIntExtra("gender", 0);
        openid = intent.getStringExtra("openid");

    }

    /**
     * 发送验证码
     */
    @OnClick(R.id.tv_get_code)
    public void sendCode() {
        // A countdown that is still running blocks a second request.
        if (mSendDuration > 0) {
            Toast.makeText(this, R.string.error_send_code, Toast.LENGTH_SHORT).show();
            return;
        }
        // length counts the raw text, so exactly 11 characters are needed before the trimmed
        // number is sent.
        if (mMobileEtView.length() != 11) {
            Toast.makeText(this, R.string.error_register_mobile, Toast.LENGTH_SHORT).show();
            return;
        }

        AuthApi.sendCode(mMobileEtView.getText().toString().trim(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Toast.makeText(BundingPhoneActivity.this, R.string.tips_send_code, Toast.LENGTH_SHORT).show();
                // The countdown starts and the button is disabled before the first tick is
                // scheduled.
                mSendDuration = Configration.SEND_CODE_DURATION;
                mSendCodeView.setClickable(false);
                mSendCodeView.setText(mSendDuration + "秒");
                mSendCodeView.setTextColor(getResources().getColor(R.color.colorIndicatorText2));
                codeSendHandle();
            }

            @Override
            public void onFailure(int code, String msg, Throwable throwable) {
                Toast.makeText(BundingPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Schedules itself again every second until the countdown ends. Each tick writes the current
     * value and then decrements it. With a duration of 3, the label reads 3 for two seconds (once
     * on success, then again on the first tick) and 2 for one second. On the third tick the value
     * reaches 0, and the "1" it just wrote is replaced at once by the get-code text, click state
     * and theme colour.
     */
    private void codeSendHandle() {
        new Handler().postDelayed(() -> {
            mSendCodeView.setText(mSendDuration + "秒");
            mSendDuration--;
            if (mSendDuration <= 0) {
                mSendCodeView.setText(R.string.t_get_code);
                mSendCodeView.setClickable(true);
                mSendCodeView.setTextColor(getResources().getColor(R.color.colorAppTheme));
            } else {
                codeSendHandle();
            }
        }, 1000);
    }


    @OnClick(R.id.btn_confirm_bunding)
    public void doOk() {

        // The inputs are checked before the dialog is shown, so a rejected form never leaves a
        // spinner on screen.
        if (mMobileEtView.length() != 11) {
            Toast.makeText(this, R.string.error_register_mobile, Toast.LENGTH_SHORT).show();
            return;
        }

        if (mCodeEtView.length() <= 0) {
            Toast.makeText(this, R.string.register_code_tip, Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog stays up across both network calls. It is dismissed on every exit path:
        // register failure, missing tokens, and each IM login outcome.
        DialogMaker.showProgressDialog(this, getString(R.string.bunding), true).setCanceledOnTouchOutside(false);

        // Unlike in sendCode, the mobile text is sent untrimmed here, and gender goes as its
        // decimal string, so 0 becomes "0".
        UserApi.wechatRegister(mMobileEtView.getText().toString(), nickname, avatar, String.valueOf(gender), mCodeEtView.getText().toString(), openid,
                new ResponseCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult data) {
                        // The returned user info is stored before it is checked, so the cache is
                        // updated even when the IM step is skipped.
                        AppCache.getInstance().setLoginUser(data.getUserinfo());
                        if (data.getUserinfo() != null && !StringUtil.isEmpty(data.getUserinfo().getToken()) &&
                                !StringUtil.isEmpty(data.getWytoken())) {
                            // The IM account is the typed phone text in lower case.
                            String account = mMobileEtView.getEditableText().toString().toLowerCase();
                            imLogin(account, String.valueOf(data.getUserinfo().getId()), data.getUserinfo().getToken(), data.getWytoken());
                        } else {
                            DialogMaker.dismissProgressDialog();
                            Toast.makeText(BundingPhoneActivity.this, "登录失败!", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg, Throwable throwable) {
                        Toast.makeText(BundingPhoneActivity.this, "登录失败: " + msg, Toast.LENGTH_SHORT).show();
                        DialogMaker.dismissProgressDialog();
                    }
                });
    }

    private void imLogin(String account, String id, String token, String imtoken) {
        // The IM login uses the IM token from the register reply. The app token goes to AppCache
        // together with the user id once the login succeeds.
        loginRequest = NIMClient.getService(AuthService.class).login(new LoginInfo(account, imtoken));
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo param) {
                DialogMaker.dismissProgressDialog();
                loginRequest = null;

                // 设置账号
                AppCache.login(account, id, token, imtoken);

                // 初始化消息提醒
                DataCacheManager.buildDataCacheAsync();
                NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
                NIMClient.updateStatusBarNotificationConfig(UserPreferences.getStatusConfig());

                // The main screen starts before the push registration call and the broadcast; the
                // push call's result is ignored either way.
                startActivity(new Intent(BundingPhoneActivity.this, FlavorDependent.getInstance().getMainClass()));

                if (AuthPreferences.getregistrationId() != null) {
                    AuthApi.setregid(AuthPreferences.getregistrationId(), new ResponseCallback<String>() {
                        @Override
                        public void onSuccess(String data) {

                        }

                        @Override
                        public void onFailure(int code, String msg, Throwable throwable) {

                        }
                    });
                }

                // Sends a local broadcast with this action to receivers inside the app, then
                // closes this screen.
                Intent intent = new Intent("com.soltalia.qyyz.action.login.close");
                LocalBroadcastManager.getInstance(BundingPhoneActivity.this.getApplicationContext()).sendBroadcast(intent);
                finish();
            }

            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                loginRequest = null;
                // Only codes 302 and 404 produce a toast; any other failure code just dismisses
                // the dialog with no message.
                if (code == 302 || code == 404) {
                    Toast.makeText(BundingPhoneActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                // Any exception during the IM login ends the same way: the dialog closes and the
                // request is dropped, with a login-failed toast.
                DialogMaker.dismissProgressDialog();
                loginRequest = null;
                Toast.makeText(BundingPhoneActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
