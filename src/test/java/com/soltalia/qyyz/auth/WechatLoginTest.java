/*
 * Plays the WeChat app's side: wechatAnswer builds a SendAuth reply carrying a code from
 * OAuth2Service.issueCode, and the resulting intent starts WXEntryActivity. The login screen must
 * then start the bind screen with the openid. Binding a phone by SMS code must open MainActivity
 * signed in to IM.
 */
package com.soltalia.qyyz.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.netease.nimlib.sdk.auth.AuthService;
import com.qq.weixin.api.sns.OAuth2Service;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.ui.MainActivity;
import com.soltalia.qyyz.ui.user.BundingPhoneActivity;
import com.soltalia.qyyz.ui.user.LoginActivity;
import com.soltalia.qyyz.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat sign-in of a new WeChat user: the reply, binding a phone, then the IM sign-in. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** What the WeChat app does after the user agreed: starts the app's WXEntryActivity with a SendAuth answer. */
    private static Intent wechatAnswer(String openid) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK is the agreed outcome; the code is the one issueCode gave for the openid.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = OAuth2Service.issueCode(openid);
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Robolectric records the activity start instead of running it, so the application's
        // shadow hands back the intent that WXEntryActivity is built with.
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void unboundWechatUserBindsAPhoneAndLogsIn() {
        LoginActivity login = AppStart.loginScreen();
        // The reply is handled in WXEntryActivity, but the next screen is expected to be started
        // from the login screen.
        Robolectric.buildActivity(WXEntryActivity.class, wechatAnswer("wx-openid-1")).setup();
        // peek leaves the intent in place for opened to take.
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        BundingPhoneActivity screen = AppStart.opened(login, BundingPhoneActivity.class);
        assertEquals("wx-openid-1", screen.getIntent().getStringExtra("openid"));
        ((TextView) screen.findViewById(R.id.et_mobile)).setText("13700000041");
        String code = Backend.smsCode("13700000041", screen.findViewById(R.id.tv_get_code)::performClick);
        ((TextView) screen.findViewById(R.id.et_get_code)).setText(code);
        // No password is filled; the mobile and code alone complete the bind.
        screen.findViewById(R.id.tv_login).performClick();
        Backend.await(screen::isFinishing);
        AppStart.opened(screen, MainActivity.class);
        // The bound mobile becomes the IM account.
        assertEquals("13700000041", AuthService.getAccount());
        Backend.await(login::isFinishing); // the login screen closes on the bind screen's broadcast
    }
}
