/*
 * Robolectric test of the message tab's three contact lists as Bob sees them, against a fresh
 * Backend. Setup has Ann and Cat follow Bob and Bob follow Ann. Bob starts with Ann as his one
 * friend and one followed user, and with Ann and Cat as followers. The test follows Cat back from
 * the followers list. It then checks that the friends list, after repeated pulls, and the followed
 * list, after the app's message broadcast, both come to show Ann and Cat.
 */
package com.soltalia.qyyz.message;

import static com.soltalia.qyyz.message.MessageScreens.child;
import static com.soltalia.qyyz.message.MessageScreens.rows;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.ui.MainActivity;
import com.soltalia.qyyz.ui.message.FocusMeFragment;
import com.soltalia.qyyz.ui.message.MessageFragment;
import com.soltalia.qyyz.ui.message.MyFocusFragment;
import com.soltalia.qyyz.ui.message.MyFriendsFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message tab's three contact lists: friends, my focus, focus me. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private Backend backend;

    @Before
    public void setUp() throws ReflectiveOperationException {
        backend = Backend.start();
        int bob = Backend.login(Backend.register("13911190001", "secret1", "Bob", 1), "secret1").getId();
        int ann = Backend.login(Backend.register("13911190002", "secret2", "Ann", 2), "secret2").getId();
        MessageScreens.follow(bob);
        // Registers and logs in Cat, so the next follow is Cat following Bob.
        Backend.login(Backend.register("13911190003", "secret3", "Cat", 2), "secret3");
        MessageScreens.follow(bob);
        // Bob logs in last, so his follow of Ann makes her his only friend before the test starts.
        Backend.login("13911190001", "secret1");
        MessageScreens.follow(ann);
    }

    @After
    public void tearDown() {
        DialogMaker.dismissProgressDialog();
        backend.stop();
    }

    @Test
    public void tabsListTheirContactsFollowBackRefreshAndBroadcastReload() {
        MainActivity main = MessageScreens.logIn("13911190001", "secret1");
        MessageFragment tab = MessageScreens.messageTab(main);
        List<Fragment> tabs = tab.getChildFragmentManager().getFragments();
        View friends = child(tabs, MyFriendsFragment.class).getView();
        View myFocus = child(tabs, MyFocusFragment.class).getView();
        View focusMe = child(tabs, FocusMeFragment.class).getView();
        // Rows arrive asynchronously, so each list check waits until the names match in order.
        Backend.await(() -> rows(friends.findViewById(R.id.rv_list), R.id.tv_contact_nickname).equals(Arrays.asList("Ann")));

        tab.getView().findViewById(R.id.tv_msg_concern_me).performClick();
        View focusMeList = focusMe.findViewById(R.id.rv_list);
        // This asserted order is what makes child 1 below Cat's row.
        Backend.await(() -> rows(focusMeList, R.id.tv_contact_nickname).equals(Arrays.asList("Ann", "Cat")));
        // follow Cat back
        ((RecyclerView) focusMeList).getChildAt(1).findViewById(R.id.tv_contact_add_focus).performClick();
        // pulled again until the follow back has reached the server (no pull while a refresh runs)
        Backend.await(() -> {
            // Stops as soon as the friends list shows both names. Otherwise it starts another pull
            // and polls again.
            if (rows(friends.findViewById(R.id.rv_list), R.id.tv_contact_nickname).equals(Arrays.asList("Ann", "Cat"))) {
                return true;
            }
            MessageScreens.pullDown(friends.findViewById(R.id.rv_refresh));
            return false;
        });

        // The followed list is never pulled, so Cat can only appear in it after a reload on this
        // broadcast action.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.soltalia.qyyz.action.message"));
        Backend.await(() -> rows(myFocus.findViewById(R.id.rv_list), R.id.tv_contact_nickname).equals(Arrays.asList("Ann", "Cat")));
    }
}
