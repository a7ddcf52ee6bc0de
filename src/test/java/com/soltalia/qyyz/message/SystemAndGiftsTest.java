/*
 * Robolectric tests of the system messages, the wallet page and the received-gifts list, all seen
 * by Bob. Setup has Ann follow Bob, then pay for stars, buy one gift and send it to Bob, each call
 * awaited before the next. Each test logs in as Bob through the login screen and walks the screens
 * by tapping views. next turns each started intent into a built activity, after checking its
 * class. mineTab shows the Mine tab and returns its view.
 */
package com.soltalia.qyyz.message;

import static com.soltalia.qyyz.message.MessageScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.soltalia.common.model.ResultModel;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.PayOrder;
import com.soltalia.qyyz.model.ShortUser;
import com.soltalia.qyyz.net.api.GiftApi;
import com.soltalia.qyyz.ui.MainActivity;
import com.soltalia.qyyz.ui.message.MyFriendsFragment;
import com.soltalia.qyyz.ui.message.MyGIftDetailsActivity;
import com.soltalia.qyyz.ui.message.SystemActivity;
import com.soltalia.qyyz.ui.message.SystemMessageActivity;
import com.soltalia.qyyz.ui.user.MineFragment;
import com.soltalia.qyyz.ui.user.SystemPageFragment;
import com.soltalia.qyyz.ui.user.WalletPageFragment;
import com.soltalia.qyyz.ui.user.UserProfileActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** System messages, the wallet flow and the gifts received, for a user Ann followed and gave a rose. */
@RunWith(RobolectricTestRunner.class)
public class SystemAndGiftsTest {
    private Backend backend;
    /**
     * Ann's id, kept so the gift test can match the profile it opens.
     */
    private int ann;

    @Before
    public void setUp() throws ReflectiveOperationException {
        backend = Backend.start();
        int bob = Backend.login(Backend.register("13911190021", "secret1", "Bob", 1), "secret1").getId();
        // Ann stays logged in for the rest of setup, so the follow, the order, the purchase and
        // the gift all come from her.
        ann = Backend.login(Backend.register("13911190022", "secret2", "Ann", 2), "secret2").getId();
        MessageScreens.follow(bob);
        Backend.Result<PayOrder> order = new Backend.Result<>();
        GiftApi.createRechargeStarsOrder(10, 1, order);
        Backend.await(order::finished);
        // The order counts as paid only once the test server marks it by its id. Setup fails here
        // if markPaid reports false.
        assertTrue(backend.server.markPaid(order.data.get().getOid()));
        Backend.Result<ResultModel.EmptyObject> bought = new Backend.Result<>(), given = new Backend.Result<>();
        GiftApi.buyGiftsByType(1, 1, bought);
        Backend.await(bought::finished);
        // The gift goes to Bob by his mobile number, not by his id.
        GiftApi.sendGiftsByType("13911190021", 1, 1, given);
        Backend.await(given::finished);
        // On failure, given.error becomes the assertion message.
        assertTrue(given.error, given.ok);
    }

    @After
    public void tearDown() {
        DialogMaker.dismissProgressDialog();
        backend.stop();
    }

    /**
     * Awaits once, then checks that the next started intent targets the expected class before
     * building that activity through setup.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Backend.await(() -> true);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View mineTab(MainActivity main) {
        main.findViewById(R.id.rb_tab_mine).performClick();
        Backend.await(() -> true); // ButterKnife takes one click a frame
        return MessageScreens.child(main.getSupportFragmentManager().getFragments(), MineFragment.class).getView();
    }

    @Test
    public void systemMessagesAndWalletFlow() {
        MainActivity main = MessageScreens.logIn("13911190021", "secret1");
        // The entry to the system screen sits in Bob's friends view.
        MessageScreens.child(MessageScreens.messageTab(main).getChildFragmentManager().getFragments(),
                MyFriendsFragment.class).getView().findViewById(R.id.llxitong).performClick();
        SystemActivity system = next(main, SystemActivity.class);
        List<Fragment> tabs = system.getSupportFragmentManager().getFragments();
        View systemList = MessageScreens.child(tabs, SystemPageFragment.class).getView().findViewById(R.id.recycler_view);
        View walletList = MessageScreens.child(tabs, WalletPageFragment.class).getView().findViewById(R.id.recycler);
        // Two system rows are expected in this order, and the empty-state view must then be
        // hidden.
        Backend.await(() -> rows(systemList, R.id.tv_message_content).equals(Arrays.asList("新的关注", "欢迎")));
        assertEquals(View.GONE, MessageScreens.child(tabs, SystemPageFragment.class).getView().findViewById(R.id.tv_empty).getVisibility());
        // Tapping the wallet header moves the pager to page 1. The gift receipt row then appears
        // in the wallet list.
        system.findViewById(R.id.llwater).performClick();
        assertEquals(1, ((ViewPager) system.findViewById(R.id.vp_content)).getCurrentItem());
        Backend.await(() -> rows(walletList, R.id.desption).equals(Arrays.asList("收到礼物")));
        assertEquals(View.GONE, MessageScreens.child(tabs, WalletPageFragment.class).getView().findViewById(R.id.tv_empty).getVisibility());
        // The back control finishes the system screen.
        system.findViewById(R.id.rlback).performClick();
        assertTrue(system.isFinishing());

        // The Mine tab's system-message screen shows the same two rows.
        mineTab(main).findViewById(R.id.rl_system_message).performClick();
        SystemMessageActivity messages = next(main, SystemMessageActivity.class);
        Backend.await(() -> rows(messages.findViewById(R.id.rc_system_message), R.id.tv_message_content)
                .equals(Arrays.asList("新的关注", "欢迎")));
    }

    @Test
    public void giftMessagesOpenTheSendersProfile() {
        MainActivity main = MessageScreens.logIn("13911190021", "secret1");
        mineTab(main).findViewById(R.id.rl_mine_recommend_gift).performClick();
        MyGIftDetailsActivity gifts = next(main, MyGIftDetailsActivity.class);
        View list = gifts.findViewById(R.id.rc_system_message);
        // A single row for the rose Ann gave. Its name view shows the sender.
        Backend.await(() -> rows(list, R.id.tv_message_content).equals(Arrays.asList("送您1个玫瑰")));
        assertEquals(Arrays.asList("Ann"), rows(list, R.id.name));
        ((RecyclerView) list).getChildAt(0).findViewById(R.id.name).performClick();
        // Tapping the sender's name starts the profile screen. The user passed as a serializable
        // extra must be Ann, checked by id.
        Intent profile = shadowOf(gifts).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ann, ((ShortUser) profile.getSerializableExtra(UserProfileActivity.SUER)).getId());
    }
}
