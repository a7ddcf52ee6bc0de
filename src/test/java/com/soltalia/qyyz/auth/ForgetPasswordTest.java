/*
 * Reaches the forget-password screen from the login screen and fills it with a code from
 * Backend.smsCode and a repeated new password. It then checks the result by logging in directly
 * through AuthApi.
 */
package com.soltalia.qyyz.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.net.api.AuthApi;
import com.soltalia.qyyz.net.model.result.LoginResult;
import com.soltalia.qyyz.ui.user.ForgetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Setting a new password with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Bypasses the UI: AuthApi.login reports into a Backend.Result, and ok after finished tells
     * whether the server accepted the fixed mobile with this password.
     */
    private static boolean logsIn(String password) {
        Backend.Result<LoginResult> login = new Backend.Result<>();
        AuthApi.login("13700000021", password, login);
        Backend.await(login::finished);
        return login.ok;
    }

    @Test
    public void newPasswordWorksAndTheOldOneNoLonger() {
        Backend.register("13700000021", "secret1", "Eve", 2);
        ForgetPasswordActivity screen = AppStart.open(AppStart.loginScreen(), R.id.tv_forget, ForgetPasswordActivity.class);
        ((TextView) screen.findViewById(R.id.et_mobile)).setText("13700000021");
        // The click is handed to smsCode rather than made before it, and its return value is typed
        // as the code.
        String code = Backend.smsCode("13700000021", screen.findViewById(R.id.tv_get_code)::performClick);
        ((TextView) screen.findViewById(R.id.et_get_code)).setText(code);
        ((TextView) screen.findViewById(R.id.et_password)).setText("secret2");
        ((TextView) screen.findViewById(R.id.et_password2)).setText("secret2");
        screen.findViewById(R.id.tv_login).performClick();

        // Finishing marks the reset as done; the toast and both logins are checked only after it.
        Backend.await(screen::isFinishing);
        assertEquals("成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(logsIn("secret2"));
        assertFalse(logsIn("secret1"));
    }
}
