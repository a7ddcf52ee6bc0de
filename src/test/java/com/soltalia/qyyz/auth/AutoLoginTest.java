/*
 * Puts a User holding only a mobile into AppCache as the stored session for an account registered
 * and logged in on the backend. It then starts the welcome screen and checks that it starts
 * MainActivity and that the cached user is refreshed from the server.
 */
package com.soltalia.qyyz.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.ui.MainActivity;
import com.soltalia.qyyz.ui.guide.WelcomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start with a stored session: no login screen, and the profile is reloaded when the cached one has no gender. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void storedSessionOpensMainAndReloadsAProfileWithoutGender() {
        Backend.login(Backend.register("13700000031", "secret1", "Dan", 1), "secret1");
        User cached = new User();
        cached.setMobile("13700000031");
        AppCache.getInstance().setLoginUser(cached);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // One second of looper time for the welcome screen's delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // The cached user never got a gender, so gender 1, the value registered, shows the profile
        // came from the server.
        Backend.await(() -> AppCache.getInstance().getLoginUser().getGender() == 1);
        assertEquals("Dan", AppCache.getInstance().getLoginUser().getNickname());
    }
}
