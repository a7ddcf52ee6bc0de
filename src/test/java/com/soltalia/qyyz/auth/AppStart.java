package com.soltalia.qyyz.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.soltalia.qyyz.ui.guide.WelcomeActivity;
import com.soltalia.qyyz.ui.user.LoginActivity;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Opens the account screens the way a user reaches them from the app's start. */
final class AppStart {
    private AppStart() {
    }

    /** The launcher opens the welcome screen; with nobody logged in it leads to the login screen. */
    static LoginActivity loginScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return opened(welcome, LoginActivity.class);
    }

    /** Clicks the view with that id and opens the screen it starts, which must be a cls. */
    static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        from.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return opened(from, cls);
    }

    static <T extends Activity> T opened(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }
}
