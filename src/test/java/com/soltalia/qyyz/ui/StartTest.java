/*
 * Drives the app's entry screen, WelcomeActivity, under Robolectric and checks which screen it
 * starts next: the login screen with no session, the main screen after a login, and the main
 * screen plus a chat when opened from a message notification. Each test gets its own Backend,
 * started before it and stopped after it. The main screen is then built from the intent the
 * welcome screen produced, so its tabs are checked as a real start would create them.
 */
package com.soltalia.qyyz.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.netease.nim.uikit.business.session.activity.P2PSessionActivity;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.ui.guide.WelcomeActivity;
import com.soltalia.qyyz.ui.home.HomeFragment;
import com.soltalia.qyyz.ui.message.MessageFragment;
import com.soltalia.qyyz.ui.shaishai.ShaiShaiFragment;
import com.soltalia.qyyz.ui.user.LoginActivity;
import com.soltalia.qyyz.ui.user.MineFragment;
import com.soltalia.qyyz.ui.vip.VipFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start, as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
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
     * Builds the welcome screen, then runs the main looper's tasks due within one second so its
     * delayed hand-off fires; returns the next recorded start, or null if nothing was started in
     * that time.
     */
    private Intent startWelcome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void nobodyLoggedInEndsOnLogin() {
        assertEquals(LoginActivity.class.getName(), startWelcome().getComponent().getClassName());
    }

    @Test
    public void storedSessionOpensMainWithItsFiveTabs() {
        // A login before the welcome screen opens is what leaves a stored session for it to find.
        Backend.login(Backend.register("13900000002", "secret2", "Dave", 1), "secret2");
        Intent next = startWelcome();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the welcome screen's own intent, so any extras it carries
        // reach the main screen as they would on a real start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Backend.await(() -> true);
        ViewPager pager = main.findViewById(R.id.vp_main);
        List<Class<?>> tabs = new ArrayList<>();
        // The fragment manager lists fragments in the order they were added, which the assertion
        // below expects to match the tab order.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tabs.add(f.getClass());
        }
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(Arrays.asList(HomeFragment.class, ShaiShaiFragment.class, VipFragment.class,
                MessageFragment.class, MineFragment.class), tabs);
        // The fifth tab button, so the pager must move to index 4, counting from 0.
        main.findViewById(R.id.rb_tab_mine).performClick();
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void notificationOfOneMessageOpensMainAndItsChat() {
        Backend.login(Backend.register("13900000003", "secret3", "Eve", 2), "secret3");
        IMMessage message = new IMMessage("13900000004", SessionTypeEnum.P2P, "13900000004", MsgTypeEnum.text, "hi", 1L);
        // The notification's messages travel as a serializable list under this key; with one
        // message, the welcome screen opens that sender's chat.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", new ArrayList<>(Arrays.asList(message)));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the latest started screen comes first: the chat, opened on top of the main screen
        Intent chat = shadowOf(welcome).getNextStartedActivity();
        assertEquals(P2PSessionActivity.class.getName(), chat.getComponent().getClassName());
        // The chat's account is the number the message was built with.
        assertEquals("13900000004", chat.getStringExtra(P2PSessionActivity.EXTRA_ACCOUNT));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
