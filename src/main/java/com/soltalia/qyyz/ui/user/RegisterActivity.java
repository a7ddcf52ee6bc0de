/*
 * Runs user registration. checkRegisterContentValid checks the form fields in a fixed order, then
 * register sends them to AuthApi.register and closes the screen on success. sendCode asks
 * AuthApi.sendCode for a verification code and, on success, starts a once-a-second countdown that
 * codeSendHandle drives through mHandler. mSendDuration is the state they share, and it blocks new
 * requests until it reaches zero. ageHandle opens a date picker and writes the chosen date into
 * the age field as text, and onDestroy drops any countdown posts still pending.
 */
package com.soltalia.qyyz.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.common.ui.widget.ClearableEditText;
import com.soltalia.qyyz.Configration;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.net.api.AuthApi;
import com.soltalia.qyyz.net.model.request.RegisterRequest;
import com.soltalia.qyyz.net.model.result.RegisterResult;
import com.soltalia.qyyz.net.utils.InputValidator;
import com.soltalia.qyyz.ui.base.BaseActivity;
import com.soltalia.qyyz.utils.SoftKeyboardUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RegisterActivity extends BaseActivity {

    private final String TAG = getClass().getName();

    @BindView(R.id.et_nickname)
    ClearableEditText mNicknameView;
    @BindView(R.id.et_mobile)
    ClearableEditText mMobileView;
    @BindView(R.id.et_password)
    ClearableEditText mPasswordView;
    @BindView(R.id.et_password_issue)
    ClearableEditText mPasswordIssueView;
    @BindView(R.id.rg_sex)
    RadioGroup mSexView;
    @BindView(R.id.et_age)
    TextView mAgeView;
    @BindView(R.id.tv_get_code)
    TextView mSendCodeView;
    @BindView(R.id.et_get_code)
    EditText mCodeView;

    @BindView(R.id.cbAgren)
    CheckBox cbAgren;
    @BindView(R.id.tvFuwu)
    TextView tvFuwu;

    @BindView(R.id.rlback)
    RelativeLayout rlback;

    /**
     * Seconds left before another code may be requested. A successful sendCode sets it and each
     * codeSendHandle tick decrements it; any value above zero makes sendCode refuse.
     */
    private int mSendDuration;

    /**
     * Countdown ticks are posted on the thread that created the activity, so their view updates
     * run there; onDestroy removes everything still queued on it.
     */
    private final Handler mHandler = new Handler();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_register;
    }

    @Override
    public void initBindView() {
    }

    @Override
    public void bindListener() {
        // Tapping the back area closes the screen without keeping anything entered.
        rlback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    public void register(View view) {
        // Validation shows its own toast for the first field that fails, so here it only has to
        // stop.
        if (!checkRegisterContentValid(true)) {
            return;
        }

        if (!NetworkUtil.isNetAvailable(this)) {
            Toast.makeText(this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
            return;
        }

        // The progress dialog stays up until one of the two callbacks below dismisses it.
        DialogMaker.showProgressDialog(this, getString(R.string.registering), false);
        String mobile = mMobileView.getText().toString().trim();
        String nickname = mNicknameView.getText().toString();
        String password = mPasswordIssueView.getText().toString();
        // Any checked id other than rb_male maps to 2. Validation has already rejected the case
        // where neither rb_male nor rb_female is checked, so 2 stands for the rb_female choice.
        int gender = mSexView.getCheckedRadioButtonId() == R.id.rb_male ? 1 : 2;
        String code = mCodeView.getText().toString().trim();
        String re_password = mPasswordIssueView.getText().toString();
        // The age field holds the yyyy-MM-dd text that ageHandle's picker wrote, and that text is
        // what goes out as age.
        String age = mAgeView.getText().toString().trim();
        Log.e(TAG, "register: " + age);

        AuthApi.register(RegisterRequest.builder()
                .mobile(mobile)
                .nickname(nickname)
                .gender(gender)
                .code(code)
                .password(password)
                .re_password(re_password)
                .age(age)
                .build(), new ResponseCallback<RegisterResult>() {
            @Override
            public void onSuccess(RegisterResult sendResult) {
                Toast.makeText(RegisterActivity.this, R.string.t_success_register, Toast.LENGTH_SHORT).show();
                DialogMaker.dismissProgressDialog();
                // Closing the activity returns to the previous screen; no result is passed back.
                finish();
            }

            @Override
            public void onFailure(int responseCode, String message, Throwable exception) {
                // The server message is shown as it is, and the form keeps its contents so the
                // user can correct them and retry.
                Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                DialogMaker.dismissProgressDialog();
            }
        });
    }

    /**
     * Returns false at the first failing check, so only one toast appears per attempt. showTip
     * gates the toasts for sex, mobile, password and code, while the nickname and age checks are
     * left to InputValidator with this activity as context.
     */
    private boolean checkRegisterContentValid(boolean showTip) {
        if (!InputValidator.isNickname(this, mNicknameView)) {
            return false;
        }

        if (mSexView.getCheckedRadioButtonId() != R.id.rb_female && mSexView.getCheckedRadioButtonId() != R.id.rb_male) {
            if (showTip) {
                Toast.makeText(this, R.string.tip_sex, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        if (!InputValidator.isAge(this, mAgeView)) {
            return false;
        }
        // Requires exactly 11 characters, so an entry of 10 or 12 characters fails here.
        if (mMobileView.length() != 11) {
            if (showTip) {
                Toast.makeText(this, R.string.error_register_mobile, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        // Each of the two entries must be 6 to 20 characters inclusive. For example, 5 or 21
        // characters fails, while 6 and 20 pass.
        if (mPasswordView.length() < 6 || mPasswordView.length() > 20
                || mPasswordIssueView.length() < 6 || mPasswordIssueView.length() > 20) {
            if (showTip) {
                Toast.makeText(this, R.string.register_password_tip, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        // This check runs only after the length check, so the mismatch toast never appears for a
        // password that is too short.
        if (!mPasswordIssueView.getText().toString().equals(mPasswordView.getText().toString())) {
            if (showTip) {
                Toast.makeText(this, R.string.register_password_equal_tip, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        // The code is trimmed before the emptiness test, so a code of only spaces counts as
        // missing.
        if (StringUtil.isEmpty(mCodeView.getText().toString().trim())) {
            if (showTip) {
                Toast.makeText(this, R.string.register_code_tip, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        // This check runs last, so the agreement prompt appears only once every other field is
        // valid.
        if (!cbAgren.isChecked()) {
            Toast.makeText(this, "请先同意服务条款", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @OnClick(R.id.tv_get_code)
    public void sendCode() {
        // A running countdown blocks a new request before any network call is made.
        if (mSendDuration > 0) {
            Toast.makeText(this, R.string.error_send_code, Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses the same 11-character rule as registration, so a code can be requested before the
        // rest of the form is filled in.
        if (mMobileView.length() != 11) {
            Toast.makeText(this, R.string.error_register_mobile, Toast.LENGTH_SHORT).show();
            return;
        }
        AuthApi.sendCode(mMobileView.getText().toString().trim(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String sendResult) {
                Toast.makeText(RegisterActivity.this, R.string.tips_send_code, Toast.LENGTH_SHORT).show();

                // The countdown starts only after the server accepts the request. On failure the
                // button stays clickable and mSendDuration is left unchanged.
                mSendDuration = Configration.SEND_CODE_DURATION;
                // Making the view unclickable stops repeated taps while the countdown runs; the
                // mSendDuration check in sendCode is a second guard.
                mSendCodeView.setClickable(false);
                mSendCodeView.setText(mSendDuration + "秒");

                mSendCodeView.setTextColor(getResources().getColor(R.color.colorIndicatorText2));
                codeSendHandle();
            }

            @Override
            public void onFailure(int responseCode, String message, Throwable exception) {
                Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.tvFuwu)
    public void goFuwu() {
        Intent intent = new Intent(this, FuwuActivity.class);
        startActivity(intent);
    }

    /**
     * Schedules one tick a second later, and each tick reschedules itself until mSendDuration
     * reaches zero. Traced with a start of 3: the success handler shows "3秒". Tick one shows "3秒"
     * and drops the count to 2. Tick two shows "2秒" and drops it to 1. Tick three shows "1秒",
     * drops it to 0, and restores the get-code text, colour and clickability.
     */
    private void codeSendHandle() {
        mHandler.postDelayed(() -> {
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

    @Override
    protected void onDestroy() {
        // Passing null removes every pending tick, so no runnable touches the views after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.et_age)
    public void ageHandle() {
        // The keyboard is hidden so it does not cover the picker.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        TimePickerBuilder timePickerBuilder;

        // Selectable birth dates: between 70 and 18 years ago
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Each part of today's date is read from a fresh Calendar and only the year is shifted. If
        // today were the 15th of March in year Y, the range would run from the 15th of March Y-70
        // to the 15th of March Y-18.
        startDate.set(Calendar.getInstance().get(Calendar.YEAR) - 70, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        endDate.set(Calendar.getInstance().get(Calendar.YEAR) - 18, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        timePickerBuilder = new TimePickerBuilder(RegisterActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mAgeView.setText(getTime(date));
            }
        }).setDate(endDate).setRangDate(startDate, endDate);

        timePickerBuilder.build().show();

    }

    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Month and day are zero-padded to two digits each, so the result is always ten characters
        // long.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
