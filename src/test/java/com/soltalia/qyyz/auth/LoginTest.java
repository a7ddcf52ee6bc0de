/*
 * Each test starts the backend, registers one account and reaches the login screen through the
 * welcome screen. logIn fills that account's mobile and clicks login without waiting, so each test
 * waits on its own outcome.
 */
package com.soltalia.qyyz.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.auth.AuthService;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.ui.MainActivity;
import com.soltalia.qyyz.ui.user.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen: mobile and password with the IM sign-in, WeChat without its app, the kick-out notice. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Backend backend;
    private LoginActivity screen;

    @Before
    public void setUp() {
        backend = Backend.start();
        Backend.register("13700000011", "secret1", "Bob", 1);
        screen = AppStart.loginScreen();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void logIn(String password) {
        ((TextView) screen.findViewById(R.id.et_pn)).setText("13700000011");
        ((TextView) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void logsInToTheServerAndIMThenOpensMainAndUploadsThePushId() {
        logIn("secret1");
        // Finishing comes first; opened then asserts that the started screen is MainActivity.
        Backend.await(() -> screen.isFinishing());
        AppStart.opened(screen, MainActivity.class);
        assertEquals("13700000011", AuthService.getAccount());
        // The account must be set both in the IM AuthService and in the live module's separate
        // AppCache.
        assertEquals("13700000011", com.soltalia.live.AppCache.getAccount());
        // The push id is read once and must be non-empty; the server then has to hold that same id
        // for the mobile.
        String regId = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        assertFalse(regId.isEmpty());
        Backend.await(() -> regId.equals(backend.server.registrationId("13700000011")));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        logIn("wrong12");
        // The reply is asynchronous, so the test waits for any toast before comparing the server's
        // message behind the prefix.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失败: 密码错误", ShadowToast.getTextOfLatestToast());
        // Null means no screen was started.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void showPasswordKeepsATextField() {
        TextView password = screen.findViewById(R.id.et_password);
        // The first click switches to the visible-password variation; the field stays
        // TYPE_CLASS_TEXT either way.
        screen.findViewById(R.id.ib_vis).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        Backend.await(() -> true); // ButterKnife takes the next click
        screen.findViewById(R.id.ib_vis).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    @Test
    public void wechatWithoutItsAppSaysNotInstalled() {
        screen.findViewById(R.id.llBtnWechat).performClick();
        // A second of looper time for the toast that the WeChat check shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("抱歉,您未安装该应用,不能登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void kickedOutStartShowsTheNotice() {
        // true asks for the kicked-out start; opened builds that new LoginActivity, whose dialog
        // is then the latest.
        LoginActivity.start(screen, true);
        AppStart.opened(screen, LoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> found = new ArrayList<>();
        // Exactly one view in the dialog carries the notice text.
        dialog.getWindow().getDecorView().findViewsWithText(found, "你的账号在其他设备登录，请重新登录", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
