/*
 * Opens each activity that the app's package info lists, one after another, with a user registered
 * and logged in beforehand and a Backend running for the whole test. Two screens get the extras
 * they read on start, and every other one is opened with a bare intent. Failures are collected
 * instead of thrown, so one broken screen does not hide the rest.
 */
package com.soltalia.qyyz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.soltalia.live.AuthPreferences;
import com.soltalia.live.model.MatchmakerInfo;
import com.soltalia.live.ui.activity.AudienceActivity;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.model.JpushContext;
import com.soltalia.qyyz.model.Matchmaker;
import com.soltalia.qyyz.ui.vip.MatchmakerListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every activity the manifest declares opens with its layout, for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        // Registering and logging in before any screen opens lets each one load as a logged-in
        // user; the password given to login has to match the one registered.
        Backend.login(Backend.register("13900000001", "secret1", "Carol", 2), "secret1");
        // the push notices that JpushDetailsActivity lists
        AuthPreferences.saveJpush(new Gson().toJson(new JpushContext()));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void everyDeclaredActivityOpens() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                // A name that is not an Activity subclass makes asSubclass throw a
                // ClassCastException, which lands in the failure list like any other error.
                Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
                // These two screens get the extras they read when they start; an empty
                // MatchmakerInfo and the Common level are enough to open them.
                if (cls == AudienceActivity.class) {
                    intent.putExtra(AudienceActivity.EXTRA_INFO, new MatchmakerInfo());
                } else if (cls == MatchmakerListActivity.class) {
                    intent.putExtra(MatchmakerListActivity.LEVEL, Matchmaker.Level.Common);
                }
                Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
                // The condition holds from the start, so the call only gives work begun during
                // setup its turn before the window is checked.
                Backend.await(() -> true);
                assertTrue(activity.getWindow().getDecorView() != null);
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
                e.printStackTrace();
            }
        }
        // Comparing with an empty list makes the failure message name every screen that failed,
        // together with its error.
        assertEquals(new ArrayList<String>(), failed);
    }
}
