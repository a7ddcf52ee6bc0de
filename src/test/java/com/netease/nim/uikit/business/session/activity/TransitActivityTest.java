/*
 * Creates TransitActivity with no extras and checks that onCreate starts P2PSessionActivity for
 * the account "10000000000" and then finishes itself.
 */
package com.netease.nim.uikit.business.session.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransitActivityTest {

    @Test
    public void opensTheChatAndFinishes() {
        // create() runs only onCreate, so both the start and the finish must happen there.
        TransitActivity activity = Robolectric.buildActivity(TransitActivity.class).create().get();

        // Robolectric records started intents instead of launching them; this takes the first one
        // that is still unread.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(P2PSessionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10000000000", next.getStringExtra(P2PSessionActivity.EXTRA_ACCOUNT));
        assertTrue(activity.isFinishing());
    }
}
