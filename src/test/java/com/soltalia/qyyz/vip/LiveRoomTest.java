/*
 * Exercises a matchmaker's live room from the audience side: entry from the VIP tab, which needs
 * membership, and from the common matchmaker list, which does not. Each test starts a fresh
 * Backend with Mia as matchmaker and Tom as a plain user; Tom, made last, is the one acting, as
 * the toast in the first test shows. Star amounts are read back through GiftApi after the room's
 * ticket, gift and mic actions.
 */
package com.soltalia.qyyz.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.soltalia.common.model.ResultModel;
import com.soltalia.live.model.Gift;
import com.soltalia.live.ui.activity.AudienceActivity;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.Matchmaker;
import com.soltalia.qyyz.model.ShortUser;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.model.Wallet;
import com.soltalia.qyyz.net.api.GiftApi;
import com.soltalia.qyyz.ui.user.RechargeActivity;
import com.soltalia.qyyz.ui.user.UserProfileActivity;
import com.soltalia.qyyz.ui.vip.MatchmakerListActivity;
import com.soltalia.qyyz.ui.vip.VipFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A matchmaker's live room, entered by the audience; its actions go through IMLoader's live provider. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class LiveRoomTest {
    private Backend backend;
    private User mia;

    @Before
    public void setUp() throws ReflectiveOperationException {
        backend = Backend.start();
        // Mia's returned User is kept so the profile test can compare ids.
        mia = Vip.matchmaker("13900000021", "Mia", "Mia的直播间");
        Vip.user("13900000022", "Tom", 1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The room of the first matchmaker of the common list, which does not check membership. */
    private static AudienceActivity roomFromTheList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchmakerListActivity.class)
                .putExtra(MatchmakerListActivity.LEVEL, Matchmaker.Level.Common);
        MatchmakerListActivity list = Robolectric.buildActivity(MatchmakerListActivity.class, intent).setup().get();
        Vip.settle();
        RecyclerView rows = list.findViewById(R.id.rv_mm_list);
        // Row 0 of the list is Mia, the only matchmaker; unlike the tab's grid, this list has no
        // header row.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_mm_list_live).performClick();
        // The live button starts the room, which is built from that recorded intent and settled so
        // its start-up requests answer.
        AudienceActivity room = Robolectric.buildActivity(AudienceActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Vip.settle();
        return room;
    }

    @Test
    public void onlyMembersEnterARoomFromTheTab() {
        VipFragment tab = Vip.vipTab();
        RecyclerView grid = tab.getView().findViewById(R.id.rv_matchmaker_list);
        // Position 1 is Mia, the first matchmaker, since position 0 of the tab's grid is its
        // header.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Vip.settle();
        assertEquals("您还不是VIP会员", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());

        Vip.member(backend, "13900000022");
        // The same view holder is clicked again once Tom is a member; the tab does not need to be
        // reloaded.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Vip.settle();
        Intent enter = shadowOf(tab.getActivity()).getNextStartedActivity();
        AudienceActivity room = Robolectric.buildActivity(AudienceActivity.class, enter).setup().get();
        assertEquals("Mia的直播间", ((TextView) room.findViewById(R.id.tv_audience_room)).getText().toString());
        AlertDialog ticket = ShadowAlertDialog.getLatestAlertDialog();
        // The ticket dialog may never have been made, so null counts as not shown.
        assertTrue("a member pays no ticket", ticket == null || !ticket.isShowing());
    }

    @Test
    public void aPaidRoomSellsItsTicketAndTakesAGiftAndTheMic() {
        Vip.stars(backend, 100);
        // The roses are bought before entering, so the gift dialog has one to give.
        Vip.<ResultModel.EmptyObject>call(cb -> GiftApi.buyGiftsByType(1, 2, cb));
        AudienceActivity room = roomFromTheList();

        // Entering from the list shows the ticket dialog, and its positive button buys the ticket.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Vip.settle();
        assertEquals("门票购买成功", ShadowToast.getTextOfLatestToast());
        room.findViewById(R.id.btn_audience_gift).performClick();
        // Item 0 of the gift dialog is the rose bought above.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Vip.settle();
        assertEquals("礼物已送出", ShadowToast.getTextOfLatestToast());
        room.findViewById(R.id.btn_audience_wheat).performClick();
        Vip.settle();
        assertEquals("上麦成功", ShadowToast.getTextOfLatestToast());

        // 100 stars, 2 roses bought (2), the ticket (10) and the mic (20); one rose left in the bag
        assertEquals(68, Vip.<Wallet>call(GiftApi::queryMyWallet).getCurrentStar());
        // The room's label shows the same balance as the wallet, so the room refreshed it after
        // the purchases.
        assertEquals("小心心：68", ((TextView) room.findViewById(R.id.tv_audience_stars)).getText().toString());
        List<Gift> bag = Vip.call(GiftApi::queryMyGifts);
        assertEquals(1, bag.get(0).getCount());
    }

    @Test
    public void theRoomOpensRechargeAndTheMatchmakersProfile() {
        AudienceActivity room = roomFromTheList();
        // Neither click needs settling, since both screens are started at once.
        room.findViewById(R.id.btn_audience_recharge).performClick();
        Intent recharge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        room.findViewById(R.id.btn_audience_profile).performClick();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile gets the matchmaker as a ShortUser under the extra key suer, whose id must
        // be Mia's.
        assertEquals(mia.getId(), ((ShortUser) profile.getSerializableExtra("suer")).getId());
    }
}
