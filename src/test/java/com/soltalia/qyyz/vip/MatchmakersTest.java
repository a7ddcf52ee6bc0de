/*
 * Covers the VIP tab's matchmaker features against a fresh Backend per test, with Mia and Zoe made
 * matchmakers and Tom, made last, as the plain user who acts unless a test logs in as someone
 * else. Level lists are built through list, which passes the level as an extra and settles the
 * first load, and rows counts what a list's adapter holds. Becoming a matchmaker runs the real
 * uCrop screen on a picture written to external storage, then hands its result back to the main
 * activity by hand.
 */
package com.soltalia.qyyz.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.activity.P2PSessionActivity;
import com.soltalia.live.ui.activity.LiveActivity;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.Matchmaker;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.net.api.VipApi;
import com.soltalia.qyyz.ui.vip.MatchmakerListActivity;
import com.soltalia.qyyz.ui.vip.VipFragment;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The VIP tab's matchmakers: browsing, becoming one, going live, contacting one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MatchmakersTest {
    private Backend backend;
    /**
     * Kept for their ids: Mia's is her room number, and Tom's looks up the room he creates.
     */
    private User mia;
    private User tom;

    @Before
    public void setUp() throws ReflectiveOperationException {
        backend = Backend.start();
        mia = Vip.matchmaker("13900000011", "Mia", "Mia的直播间");
        Vip.matchmaker("13900000012", "Zoe", "Zoe的直播间");
        tom = Vip.user("13900000013", "Tom", 1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static MatchmakerListActivity list(Matchmaker.Level level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchmakerListActivity.class)
                .putExtra(MatchmakerListActivity.LEVEL, level);
        MatchmakerListActivity activity = Robolectric.buildActivity(MatchmakerListActivity.class, intent).setup().get();
        Vip.settle();
        return activity;
    }

    /**
     * Counts the adapter's items, not the views laid out, so rows off screen count too.
     */
    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_mm_list)).getAdapter().getItemCount();
    }

    @Test
    public void theTabShowsCommonMatchmakersUnderItsHeader() {
        RecyclerView grid = Vip.vipTab().getView().findViewById(R.id.rv_matchmaker_list);
        Vip.settle();
        // Three items: the header at 0, then Mia and Zoe in the order they were made.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Mia的直播间", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_item_mm_level)).getText().toString());
    }

    @Test
    public void eachLevelListsItsOwnAndPagesOnPulls() {
        for (int i = 0; i < 9; i++) {
            // Nine more matchmakers, with mobiles ending 100 to 108, make eleven in all, one more
            // than a page of ten.
            Vip.matchmaker("1390000010" + i, "M" + i, "房间" + i);
        }
        // Tom logs in again so the lists load for him after the matchmakers were made.
        Backend.login("13900000013", "secret1");
        MatchmakerListActivity copper = list(Matchmaker.Level.Copper);
        assertEquals("铜牌红娘", ((TextView) copper.findViewById(R.id.tv_mm_list_title)).getText().toString());
        // No copper matchmakers exist, so the list shows its empty text.
        assertEquals(View.VISIBLE, copper.findViewById(R.id.tv_empty).getVisibility());

        MatchmakerListActivity common = list(Matchmaker.Level.Common);
        assertEquals(10, rows(common));
        assertEquals(View.GONE, common.findViewById(R.id.tv_empty).getVisibility());
        // The negative pull loads the next page, bringing the eleventh matchmaker; the positive
        // one refreshes back to the first page of ten.
        Vip.pull(common.findViewById(R.id.xv_refresh), -400);
        Vip.settle();
        assertEquals(11, rows(common));
        Vip.pull(common.findViewById(R.id.xv_refresh), 400);
        Vip.settle();
        assertEquals(10, rows(common));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // uCrop's screen draws and crops the picture
    public void aUserBecomesAMatchmakerWithACoverAndLaterRenamesTheRoom() throws IOException {
        VipFragment tab = Vip.vipTab();
        ShadowActivity main = shadowOf(tab.getActivity());
        tab.getView().findViewById(R.id.btn_be_matchmaker).performClick();
        Vip.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the cover: picked from the gallery, then cropped by uCrop
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        // Writes a 400 × 500 PNG into external storage's pictures folder, so the gallery pick has
        // a picture to choose.
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo.png"))) {
            Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        dialog.findViewById(R.id.iv_room_cover).performClick();
        // Item 1 of the source dialog is the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Vip.settle();
        // The crop is started for a result, so its intent is read from the for-result record, and
        // the same intent later routes the result back.
        Intent crop = main.getNextStartedActivityForResult().intent;
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        UCropView cropView = cropper.findViewById(R.id.ucrop);
        Backend.await(() -> cropView.getCropImageView().getDrawable() != null); // the picture, loaded
        shadowOf(cropper).clickMenuItem(R.id.menu_crop);
        // Waits until the crop screen has finished before its result is read.
        Backend.await(cropper::isFinishing);
        // The result is handed to the main activity here, as if uCrop had returned it.
        main.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Vip.settle();
        ((EditText) dialog.findViewById(R.id.et_room_name)).setText("Tom的直播间");
        Vip.withText(dialog.getWindow().getDecorView(), "确定").performClick();
        Vip.settle();
        assertEquals("已成为红娘", ShadowToast.getTextOfLatestToast());
        String cover = Vip.<Matchmaker>call(cb -> VipApi.queryMatchmakerInfo(tom.getId(), cb)).getCover();
        // The cover is stored as an upload path, and the path itself is the failure message.
        assertTrue(cover, cover.startsWith("/uploads/"));

        // later, on a new start of the app: the name is checked, the cover stays
        tab = Vip.vipTab();
        tab.getView().findViewById(R.id.btn_be_matchmaker).performClick();
        Vip.settle();
        dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.et_room_name);
        assertEquals("Tom的直播间", name.getText().toString());
        // A name of only a space counts as empty; the check happens before any request, so no
        // settle is needed before reading the toast.
        name.setText(" ");
        Vip.withText(dialog.getWindow().getDecorView(), "确定").performClick();
        assertEquals("请输入直播间名称", ShadowToast.getTextOfLatestToast());
        name.setText("Tom的新直播间");
        Vip.withText(dialog.getWindow().getDecorView(), "确定").performClick();
        Vip.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Matchmaker room = Vip.call(cb -> VipApi.queryMatchmakerInfo(tom.getId(), cb));
        assertEquals("Tom的新直播间", room.getRoomName());
        assertEquals(cover, room.getCover());
    }

    @Test
    public void aMatchmakerGoesLiveInTheirRoom() {
        // Logs in as Mia, a matchmaker, since Tom would be refused.
        Backend.login("13900000011", "secret1");
        VipFragment tab = Vip.vipTab();
        tab.getView().findViewById(R.id.btn_start_live).performClick();
        Vip.settle();
        Intent live = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        LiveActivity room = Robolectric.buildActivity(LiveActivity.class, live).setup().get();
        assertEquals("房间号：" + mia.getId(), ((TextView) room.findViewById(R.id.tv_live_room)).getText().toString());
    }

    @Test
    public void someoneWhoIsNoMatchmakerCannotGoLive() {
        VipFragment tab = Vip.vipTab();
        tab.getView().findViewById(R.id.btn_start_live).performClick();
        Vip.settle();
        assertEquals("请先成为红娘", ShadowToast.getTextOfLatestToast());
        // Null: the refusal starts no screen.
        assertEquals(null, shadowOf(tab.getActivity()).getNextStartedActivity());
    }

    @Test
    public void contactingAMatchmakerOpensTheChat() {
        MatchmakerListActivity common = list(Matchmaker.Level.Common);
        RecyclerView rows = common.findViewById(R.id.rv_mm_list);
        // Row 0 is Mia, so the chat opens with her mobile as its account.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_mm_list_contact).performClick();
        Intent chat = shadowOf(common).getNextStartedActivity();
        assertEquals(P2PSessionActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13900000011", chat.getStringExtra(P2PSessionActivity.EXTRA_ACCOUNT));
        // Building the chat screen from the intent checks that it opens without throwing.
        Robolectric.buildActivity(P2PSessionActivity.class, chat).setup();
    }
}
