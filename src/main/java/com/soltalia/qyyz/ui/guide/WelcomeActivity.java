/*
 * Splash and routing screen. On the first launch in the process it shows a splash background, then
 * in onResume it routes onward or opens login, depending on the stored account and token. Later
 * launches and new intents go straight to onIntent, which sends users without an account to login
 * and otherwise opens the main screen, opening a chat as well for a single notification message.
 * onCreate also registers the main class and the login-on-logout callback, and refreshes the
 * cached profile when its gender is 0.
 */
package com.soltalia.qyyz.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.live.AuthPreferences;
import com.soltalia.live.helper.LogoutHelper;
import com.soltalia.live.inject.FlavorDependent;
import com.soltalia.live.util.SysInfoUtil;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.ShortUser;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.ui.MainActivity;
import com.soltalia.qyyz.ui.base.BaseActivity;
import com.soltalia.qyyz.ui.user.LoginActivity;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends BaseActivity {

    private static final String TAG = "WelcomeActivity";


    /**
     * Static, so after the first onResume it stays false for the rest of the process; it chooses
     * between the splash path and direct routing.
     */
    private static boolean firstEnter = true; // 是否首次进入
    /**
     * Set by showSplashView; when true, the first routing is delayed by 500 ms.
     */
    private boolean customSplash = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance gets an empty intent, so notification extras from before are not
        // processed again.
        if (savedInstanceState != null) {
            setIntent(new Intent());
        }


        NimUIKit.setAccount(AuthPreferences.getUserAccount());
        if (!firstEnter) {
            onIntent();
        } else {
            showSplashView();
        }
        FlavorDependent.getInstance().setMainClass(MainActivity.class);

        LogoutHelper.setToLoginActivity((ctx) -> LoginActivity.start(ctx));

       // Gender 0 triggers a profile fetch whose result replaces the cached login user; a failure
       // is ignored and the cache stays as it is.
       if( AppCache.getInstance().getLoginUser().getGender()==0) {

           UserApi.queryUserProfile(new ResponseCallback<User>() {
               @Override
               public void onSuccess(User user) {
                   AppCache.getInstance().setLoginUser(user);

               }

               @Override
               public void onFailure(int code, String msg, Throwable throwable) {

               }
           });
       }


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstEnter) {
            // Cleared before routing so that a later onResume in this process does not route
            // again.
            firstEnter = false;
            // 进入主界面，显示启动页时延时
            Runnable loadMainTask = () -> {
                // Routing onward needs both a stored account and a business token; otherwise the
                // login screen opens and this screen closes.
                if (canAutoLogin()) {
                    onIntent();
                } else {
                    LoginActivity.start(WelcomeActivity.this);
                    finish();
                }
            };

            if (customSplash) {
                new Handler().postDelayed(loadMainTask, 500);
            } else {
                loadMainTask.run();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        onIntent();
    }

    @Override
    public void finish() {
        super.finish();
        // 去掉关闭动画
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle drops the state the superclass saved, so a recreated instance
        // restores nothing from it.
        outState.clear();
    }

    private void onIntent() {
        LogUtil.i(TAG, "onIntent...");
        // This check reads the account from the live module's AppCache, not from the AppCache that
        // holds the login user.
        if (TextUtils.isEmpty(com.soltalia.live.AppCache.getAccount())) {
            // 若还没有登录过，开启登录界面
            if (!SysInfoUtil.stackResumed(this)) {
                LoginActivity.start(this);
            }
            finish();
        } else {
            // 已经登录过了，处理过来的请求
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                parseNotifyIntent(intent);
            } else if (firstEnter || intent != null) {
                showMainActivity();
            } else {
                finish();
            }
        }
    }

    private boolean canAutoLogin() {
        String account = AuthPreferences.getUserAccount();
        String token = AuthPreferences.getBusinessToken();
        Log.i(TAG, "get local sdk token, empty =" + TextUtils.isEmpty(token));

        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
    }

    @Override
    public void bindListener() {

    }

    /**
     * ************************************ 解析通知 ****************************************
     */

    private void parseNotifyIntent(Intent intent) {
        ArrayList messages = (ArrayList) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // A null list or more than one message opens the main screen alone; otherwise the first
        // message is wrapped under the same key and passed to showMainActivity.
        if (messages == null || messages.size() > 1) {
            showMainActivity(null);
        } else {
            Intent tIntent = new Intent();
            tIntent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", (Serializable) messages.get(0));
            showMainActivity(tIntent);
        }
    }

    /**
     * ****************************** 欢迎界面 **********************************
     */

    private void showSplashView() {
        getWindow().setBackgroundDrawableResource(R.drawable.splash_bg);
        customSplash = true;
    }

    private void showMainActivity() {
        showMainActivity(null);
    }

    private void showMainActivity(Intent intent) {
        // The main class comes from FlavorDependent, set in onCreate. A wrapped notification
        // message opens its chat on top of the main screen.
        startActivity(new Intent(this, FlavorDependent.getInstance().getMainClass()));
        if (intent != null) {
            String account = ((IMMessage) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")).getSessionId();
            ShortUser user = AppCache.getInstance().findUser(account);
            // A sender not found in the cache is passed with an empty id string.
            BusinessUtil.startChatting(this, account, user == null ? "" : String.valueOf(user.getId()));
        }
        finish();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initBindView() {

    }

    @Override
    public void initData() {

    }
}
