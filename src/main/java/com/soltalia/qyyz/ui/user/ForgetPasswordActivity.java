/*
 * Resets a password with an SMS code. sendCode asks the server for a code for the entered mobile
 * number and starts a one-second countdown that blocks resending; doOk validates the form, calls
 * AuthApi.forgetPassword and closes the screen on success. The countdown and the resend guard
 * share mSendDuration, which sendCode's success callback sets and codeSendHandle decrements until
 * it reaches 0.
 */
package com.soltalia.qyyz.ui.user;

import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.soltalia.common.net.ResponseCallback;
import com.soltalia.common.ui.widget.ClearableEditText;
import com.soltalia.qyyz.Configration;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.net.api.AuthApi;
import com.soltalia.qyyz.ui.base.BaseActivity;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.et_mobile)
    ClearableEditText mMobileEtView;
    @BindView(R.id.et_password)
    ClearableEditText mPasswordEtView;
    @BindView(R.id.et_password2)
    ClearableEditText mPassword2EtView;
    @BindView(R.id.et_get_code)
    EditText mCodeEtView;
    @BindView(R.id.tv_get_code)
    TextView mSendCodeView;
    /**
     * Seconds left before another code may be requested; 0 means sending is allowed.
     */
    private int mSendDuration;


    @Override
    public void initData() {

    }

    public void testJsonRequest() {
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initBindView() {

    }

    @OnClick(R.id.tv_get_code)
    public void sendCode() {
        if (mSendDuration > 0) {
            Toast.makeText(this, R.string.error_send_code, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the character count is checked, against 11, before the trimmed text is sent.
        if (mMobileEtView.length() != 11) {
            Toast.makeText(this, R.string.error_register_mobile, Toast.LENGTH_SHORT).show();
            return;
        }
        AuthApi.sendCode(mMobileEtView.getText().toString().trim(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Toast.makeText(ForgetPasswordActivity.this, R.string.tips_send_code, Toast.LENGTH_SHORT).show();
                mSendDuration = Configration.SEND_CODE_DURATION;
                // Besides the mSendDuration check, the label is made unclickable for the
                // countdown.
                mSendCodeView.setClickable(false);
                mSendCodeView.setText(mSendDuration + "秒");
                mSendCodeView.setTextColor(getResources().getColor(R.color.colorIndicatorText2));
                codeSendHandle();
            }

            @Override
            public void onFailure(int code, String msg, Throwable error) {
                Toast.makeText(ForgetPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each tick runs one second after the last, shows the current value and then decrements it.
     * With a duration of 3, onSuccess shows "3秒"; the ticks show "3秒", "2秒" and "1秒", and the last
     * one reaches 0 and restores the label, so resending opens about 3 seconds after success.
     */
    private void codeSendHandle() {
        // A Handler made without a Looper posts to the calling thread's looper, so the ticks run
        // on the thread that started the countdown.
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

    @OnClick(R.id.tv_login)
    public void doOk() {
        if (mMobileEtView.length() != 11) {
            Toast.makeText(this, R.string.error_register_mobile, Toast.LENGTH_SHORT).show();
            return;
        }
        // Both entries must be 6 to 20 characters long before their equality is checked.
        if (mPasswordEtView.length() < 6 || mPasswordEtView.length() > 20 || mPassword2EtView.length() < 6 || mPassword2EtView.length() > 20) {
            Toast.makeText(this, R.string.register_password_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mPasswordEtView.getText().toString().equals(mPassword2EtView.getText().toString())) {
            Toast.makeText(this, R.string.error_pwd_not_eq, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mCodeEtView.length() <= 0) {
            Toast.makeText(this, R.string.register_code_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        // The password is sent as typed, without trimming, unlike the mobile number and the code.
        String password = mPasswordEtView.getText().toString();
        AuthApi.forgetPassword(mMobileEtView.getText().toString().trim(),
                mCodeEtView.getText().toString().trim(), password, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Toast.makeText(ForgetPasswordActivity.this, "成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg, Throwable error) {
                        Toast.makeText(ForgetPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
