package com.soltalia.live;

import android.app.Activity;
import android.app.Application;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * Base application of the live module: keeps the application context for the module's
 * preferences. The app's subclass names the notification entrance and the notifier's user info.
 */
public class LiveApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppCache.setContext(this);
        // the account of a stored session, so that the start can log in again by itself
        AppCache.setAccount(AuthPreferences.getUserAccount());
        // and the IM SDK logs that session in again (what its init does with the stored login)
        if (AuthPreferences.getUserAccount() != null) {
            NIMClient.getService(AuthService.class)
                    .login(new LoginInfo(AuthPreferences.getUserAccount(), AuthPreferences.getIMToken()));
        }
    }

    /**
     * The screen a tap on an IM notification opens; none by default.
     */
    public Class<? extends Activity> notificationEntranceActivity() {
        return null;
    }

    /**
     * Names and avatars shown in IM notifications; none by default.
     */
    public UserInfoProvider getUserInfoProvider() {
        return null;
    }
}
