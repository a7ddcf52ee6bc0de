/*
 * Exercises the feed tab of MainActivity and the screens it opens, with Robolectric driving real
 * views against a Backend server. Setup registers Alice and Bob, posts one item as Bob and ends
 * logged in as Alice, so API calls and the app act as Alice unless a test logs in as someone else.
 * Activities started by the app are captured with shadowOf(...).getNextStartedActivity() and built
 * by hand, and their results are handed back with receiveResult. Helpers lay out the RecyclerView
 * so rows can be found by adapter position, where position 0 is the header. Helpers also simulate
 * drags, wait with or without running the main looper, and capture what the server prints for push
 * relays.
 */
package com.soltalia.qyyz.shaishai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.soltalia.common.model.ResultModel;
import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.CommitId;
import com.soltalia.qyyz.model.JpushContext;
import com.soltalia.qyyz.model.PayOrder;
import com.soltalia.qyyz.model.ShaiShai;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.net.api.AuthApi;
import com.soltalia.qyyz.net.api.GiftApi;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.net.utils.HttpRequestUtils;
import com.soltalia.qyyz.ui.MainActivity;
import com.soltalia.qyyz.ui.adapter.ShaiShaiAdapter;
import com.soltalia.qyyz.ui.shaishai.JpushDetailsActivity;
import com.soltalia.qyyz.ui.shaishai.PublishShaiShaiActivity;
import com.soltalia.qyyz.ui.shaishai.UserShaiShaiActivity;
import com.soltalia.qyyz.ui.user.RechargeActivity;
import com.soltalia.qyyz.ui.user.UserProfileActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.jpush.android.api.JPushInterface;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The feed tab (ShaiShaiFragment) and the screens it opens, for Alice, with Bob's post in the feed. */
@RunWith(RobolectricTestRunner.class)
public class ShaiShaiTest {
    private static final String ALICE = "13900000071", BOB = "13900000072";
    private Backend backend;
    /**
     * Bob's logged-in user, kept for his id when following, checking the profile extra and
     * building a push notice.
     */
    private User bob;
    /**
     * Set by openFeed, which builds a new MainActivity each time; null until a test calls it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        Backend.register(ALICE, "secret1", "Alice", 2);
        // Logging in as Bob before post makes the setup post his; logging in as Alice at the end
        // makes her the acting user for each test.
        bob = Backend.login(Backend.register(BOB, "secret2", "Bob", 1), "secret2");
        post("Bob的晒晒");
        Backend.login(ALICE, "secret1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void browsesTheSquareAndTheFollowedFeedWithRefreshAndLoadMore() {
        Backend.login(BOB, "secret2");
        // The 11 extra posts, the setup post and Carol's post make 13 in all, which is more than
        // the first page of 10 the feed shows.
        for (int i = 1; i <= 11; i++) {
            post("Bob " + i);
        }
        User carol = Backend.login(Backend.register("13900000073", "secret3", "Carol", 2), "secret3");
        post("Carol的晒晒");
        Backend.login(ALICE, "secret1");
        Backend.Result<ResultModel.EmptyObject> follow = new Backend.Result<>();
        // Alice follows only Carol, so the followed feed later holds exactly one post.
        UserApi.addFocus(carol.getId(), follow);
        Backend.await(follow::finished);

        openFeed();
        assertEquals(10, feed().getCustomItemCount());
        // Carol posted last, so her post heads the list, which is newest first.
        assertEquals("Carol的晒晒", text(row(0), R.id.tv_content));
        // Dragging up loads the next page, 10 + 3 = 13 rows; the oldest post, Bob's setup post,
        // ends up at index 12.
        pull(-1000);
        Backend.await(() -> feed().getCustomItemCount() == 13);
        assertEquals("Bob的晒晒", text(row(12), R.id.tv_content));
        // Dragging down refreshes and drops back to the first page of 10.
        pull(1000);
        Backend.await(() -> feed().getCustomItemCount() == 10);

        header().findViewById(R.id.ll_focus).performClick();
        Backend.await(() -> feed().getCustomItemCount() == 1);
        assertEquals("Carol的晒晒", text(row(0), R.id.tv_content));
        header().findViewById(R.id.ll_square).performClick();
        Backend.await(() -> feed().getCustomItemCount() == 10);
    }

    @Test
    public void publishesTextAndPhotosThatHeadTheFeed() throws Exception {
        // Puts two small PNGs in DCIM, so the photo picker's grid has exactly two entries to
        // choose from.
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dcim, name))) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Grants storage and camera permissions up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        openFeed();

        mainView(R.id.ll_publish).performClick();
        // Robolectric records started activities instead of launching them, so each screen is
        // built from the captured intent.
        Intent publishIntent = shadowOf(main).getNextStartedActivity();
        PublishShaiShaiActivity publish = Robolectric.buildActivity(PublishShaiShaiActivity.class, publishIntent).setup().get();
        ((EditText) publish.findViewById(R.id.et_moment_add_content)).setText("今天天气好");
        BGASortableNinePhotoLayout photos = publish.findViewById(R.id.snpl_moment_add_photos);
        photos.getChildAt(0).performClick(); // the "+" square
        Intent pickIntent = shadowOf(publish).getNextStartedActivity();
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, pickIntent).setup().get();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        Backend.await(() -> grid.getAdapter().getCount() == 2);
        // Clicking grid positions 0 and 1 selects both pictures.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        pickedResult(picker, publish, pickIntent);
        assertEquals(2, photos.getItemCount());

        publish.findViewById(R.id.ll_publish).performClick();
        Backend.await(publish::isFinishing);
        // The publish result is passed back to the feed by hand; the assertion right after it
        // shows the new post heads the list before any reload.
        shadowOf(main).receiveResult(publishIntent, Activity.RESULT_OK, shadowOf(publish).getResultIntent());
        assertEquals("今天天气好", feed().getItemObject(0).getContent());
        // After the reload the feed holds Bob's setup post and the new one, 2 in all.
        Backend.await(() -> feed().getCustomItemCount() == 2);
        ShaiShai first = feed().getItemObject(0);
        assertEquals("今天天气好", first.getContent());
        // Images come back as one comma-separated string, so 2 uploaded photos give 2 parts.
        assertEquals(2, first.getImages().split(",").length);
        // the uploaded photos show in the post's row and in the preview
        ViewGroup photo = (ViewGroup) ((ViewGroup) row(0).findViewById(R.id.npl_item_moment_photos)).getChildAt(0);
        // Waits until the row's first thumbnail has actually been loaded into a bitmap.
        Backend.await(() -> ((ImageView) photo.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        photo.performClick();
        View preview = Robolectric.buildActivity(BGAPhotoPreviewActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        Backend.await(() -> find(preview, ImageView.class) != null && find(preview, ImageView.class).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aPhotoPostFailedOnPublishIsPublishedOnRetry() throws Exception {
        // Built without an intent, since this test only uses the publish screen on its own.
        PublishShaiShaiActivity publish = Robolectric.buildActivity(PublishShaiShaiActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.et_moment_add_content)).setText("今天天气好");
        ((BGASortableNinePhotoLayout) publish.findViewById(R.id.snpl_moment_add_photos)).setData(
                new ArrayList<>(Arrays.asList(png("a.png"), png("b.png"))));
        // both photos are uploaded, then the server is down for the publish
        uploadBothPhotos(publish);
        // The uploads have been answered, so only the publish request itself meets the stopped
        // server; a toast marks the failure.
        backend.server.stop();
        Backend.await(() -> ShadowToast.shownToastCount() > 0);

        // Restarts on the port taken from the API URL property, so the app's base URL reaches the
        // server again.
        backend.server.start(URI.create(System.getProperty(HttpRequestUtils.API_URL_PROPERTY)).getPort());
        publish.findViewById(R.id.ll_publish).performClick();
        Backend.await(publish::isFinishing);
        // The published post still carries both photos after the retry.
        assertEquals(2, PublishShaiShaiActivity.getShaiShai(shadowOf(publish).getResultIntent()).getImages().split(",").length);
    }

    @Test
    public void likeNotifiesTheAuthorThroughThePushRelay() {
        // Bob's device id is registered with the server, so a like on his post has a target to
        // push to.
        String bobDevice = registerDevice(BOB, "secret2");
        openFeed();
        // The server prints pushes to standard output, and printedPush captures that output while
        // the like is tapped.
        String pushed = printedPush(() -> {
            row(0).findViewById(R.id.ll_likes).performClick();
            Backend.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        });
        // Bob's post had no likes, so one tap shows 1.
        assertEquals("1", text(row(0), R.id.tvZanNum));
        assertTrue(pushed, pushed.startsWith("PUSH " + bobDevice + ": Alice点赞了您"));
    }

    @Test
    public void commentsAndRepliesShowInThePostsComments() {
        Backend.login(BOB, "secret2");
        Backend.Result<CommitId> comment = new Backend.Result<>();
        // Bob's comment is made directly through the API before the feed opens, so the post
        // already has one comment.
        AuthApi.comment(AuthPreferences.getBusinessToken(), "0", String.valueOf(feedPostId()), "先坐沙发", comment);
        Backend.await(comment::finished);
        Backend.login(ALICE, "secret1");
        openFeed();

        // Opens the comment input for the first post, which is Bob's setup post.
        row(0).findViewById(R.id.ll_comment).performClick();
        send("写得好");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        comments(0).getChildAt(1).performClick(); // Bob's comment, under Alice's new one
        // Tapping a comment switches the input to a reply whose hint names the comment's author.
        assertEquals("回复Bob", ((EditText) mainView(R.id.editTextMessage)).getHint().toString());
        send("谢谢");

        // Refreshing reloads the comments from the server: Bob's comment, Alice's comment and
        // Alice's reply, 3 in all, newest first.
        pull(1000);
        Backend.await(() -> feed().getItemObject(0).getArr().size() == 3);
        assertEquals("Alice 回复 Bob: 谢谢", text(comments(0).getChildAt(0), R.id.tv_comment));
        assertEquals("Alice: 写得好", text(comments(0).getChildAt(1), R.id.tv_comment));
    }

    @Test
    public void anEmptyCommentIsRefused() {
        openFeed();
        row(0).findViewById(R.id.ll_comment).performClick();
        // Sends with the input still empty.
        mainView(R.id.buttonSendMessage).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        // The input bar stays open after the refusal.
        assertEquals(View.VISIBLE, mainView(R.id.llSend).getVisibility());
    }

    @Test
    public void sendsAGiftToTheAuthorButNotToOneself() {
        Backend.Result<PayOrder> order = new Backend.Result<>();
        // Creates a recharge order for 100 stars, and markPaid settles it on the server, giving
        // Alice a balance of 100.
        GiftApi.createRechargeStarsOrder(100, 1, order);
        Backend.await(order::finished);
        assertTrue(backend.server.markPaid(order.data.get().getOid()));
        // Alice's post is newest, so it is row 0 and Bob's post is row 1.
        post("Alice的晒晒");
        openFeed();

        openGiftPanel(1);
        // The panel shows the star balance just bought.
        assertEquals("X100", text(main.getWindow().getDecorView(), R.id.tvXinNum));
        mainView(R.id.tv_send).performClick();
        Backend.await(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, mainView(R.id.gift_layout).getVisibility());
        // The gift then appears in the gift list of Bob's row.
        assertEquals(1, ((RecyclerView) row(1).findViewById(R.id.girdViewgift)).getAdapter().getItemCount());

        openGiftPanel(0);
        mainView(R.id.tv_send).performClick();
        // Asserted without waiting, so the refusal for one's own post is shown at once on the tap.
        assertEquals("不能赠送自己礼物", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tooFewStarsOpensTheRechargeOffer() {
        openFeed();
        // No recharge in this test, so Alice has no stars for a gift to Bob's post in row 0.
        openGiftPanel(0);
        mainView(R.id.tv_send).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof EasyAlertDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        byText(offer.getWindow().getDecorView(), "充值").performClick();
        // Tapping the dialog's recharge button must open RechargeActivity.
        assertEquals(RechargeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletesOnesOwnPost() {
        post("Alice的晒晒");
        openFeed();
        // The delete control is hidden on Bob's post and shown only on Alice's own post in row 0.
        assertEquals(View.GONE, row(1).findViewById(R.id.tvDelect).getVisibility());
        row(0).findViewById(R.id.tvDelect).performClick();
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        Backend.await(() -> feed().getCustomItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The server's feed must also be down to Bob's setup post.
        assertEquals(1, serverFeed().size());
    }

    @Test
    public void showsAUsersPostsWithFollowAndProfile() {
        openFeed();
        row(0).findViewById(R.id.iv_avatar).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        UserShaiShaiActivity posts = Robolectric.buildActivity(UserShaiShaiActivity.class, intent).setup().get();
        View root = posts.getWindow().getDecorView();
        // Bob has one post, so the count reads 1; this waits for the screen's data to load.
        Backend.await(() -> "1条>".equals(text(root, R.id.tv_count)));
        assertEquals("Bob", text(root, R.id.tv_name));
        RecyclerView list = root.findViewById(R.id.rv_list);
        layout(list);
        // Position 0 holds this screen's header, so the first post is at position 1.
        assertEquals("Bob的晒晒", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_content));

        // The follow button toggles: the first tap follows, and the second tap unfollows.
        root.findViewById(R.id.tv_add_focus).performClick();
        Backend.await(() -> "已关注".equals(text(root, R.id.tv_add_focus)));
        root.findViewById(R.id.tv_add_focus).performClick();
        Backend.await(() -> "+ 关注".equals(text(root, R.id.tv_add_focus)));

        root.findViewById(R.id.tl_header).performClick();
        Intent profile = shadowOf(posts).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen receives Bob as a ShortUser under the extra key "suer".
        assertEquals(bob.getId(), ((com.soltalia.qyyz.model.ShortUser) profile.getSerializableExtra("suer")).getId());
    }

    @Test
    public void aPushedNoticeShowsTheBadgeAndIsListedThenCleared() {
        openFeed();
        String details = new Gson().toJson(new JpushContext.JpushDetails("404", bob.getId(), "", "2024-01-01 10:00",
                feedPostId(), "Bob"));
        // The notification text is the message, a run of 70 spaces, then the details as JSON.
        JPushInterface.deliverNotification(main, "Bob点赞了您" + String.format("%70s", "") + details);
        Backend.await(() -> "1条新消息".equals(text(header(), R.id.tvMessage)));

        header().findViewById(R.id.tvMessage).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(JpushDetailsActivity.class.getName(), intent.getComponent().getClassName());
        JpushDetailsActivity list = Robolectric.buildActivity(JpushDetailsActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rc_system_message);
        layout(rows);
        assertEquals("点赞了您", text(rows.getChildAt(0), R.id.tv_message_content));
        // Opening the notice list clears the stored push notices to an empty string.
        assertEquals("", AuthPreferences.getJpush());
    }

    // ------------------------------------------------------------------ helpers

    private void post(String text) {
        Backend.Result<ShaiShai> done = new Backend.Result<>();
        // Posts text only, with null for images, as whoever is logged in at the time.
        UserApi.publishShaiShai(text, null, done);
        Backend.await(done::finished);
        // Fails with the server's error message when the post is refused.
        assertTrue(done.error, done.ok);
    }

    /** Logs in on that user's device as LoginActivity does, sending its push id; returns the id. */
    private String registerDevice(String mobile, String password) {
        // Logs in as the given user to register the device, then switches back to Alice so callers
        // keep acting as her.
        Backend.login(mobile, password);
        String id = "device-" + mobile;
        Backend.Result<String> done = new Backend.Result<>();
        AuthApi.setregid(id, done);
        Backend.await(done::finished);
        Backend.login(ALICE, "secret1");
        return id;
    }

    private int feedPostId() {
        // The newest post on page 1; in tests where nobody else has posted, that is Bob's setup
        // post.
        return serverFeed().get(0).getId();
    }

    private List<ShaiShai> serverFeed() {
        Backend.Result<List<ShaiShai>> done = new Backend.Result<>();
        UserApi.queryAllShaiShais(1, done);
        Backend.await(done::finished);
        return done.data.get();
    }

    /** Starts the app's main screen and opens the feed tab. */
    private void openFeed() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_tab_shaishai).performClick();
        // Waits until the feed adapter has at least one post.
        Backend.await(() -> feed().getCustomItemCount() > 0);
        // the home tab's first list load, under its progress dialog
        Backend.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private View mainView(int id) {
        // Assumes the feed tab's fragment is the second one the fragment manager holds, after the
        // tab click in openFeed.
        return main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(id);
    }

    private ShaiShaiAdapter feed() {
        return (ShaiShaiAdapter) ((RecyclerView) mainView(R.id.rv_list)).getAdapter();
    }

    private View header() {
        return feed().getHeaderView();
    }

    /** The row of the index-th post, laid out. */
    private View row(int index) {
        RecyclerView list = (RecyclerView) mainView(R.id.rv_list);
        layout(list);
        // Adds 1 to skip the header at adapter position 0.
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    private RecyclerView comments(int index) {
        RecyclerView comments = row(index).findViewById(R.id.recyclerView);
        layout(comments);
        return comments;
    }

    private static void layout(View view) {
        // A fixed 720 by 20000 layout is tall enough for every row to be bound;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 20000);
    }

    /** Drags the feed down (dy > 0, refresh) or up (dy < 0, load more). */
    private void pull(int dy) {
        View refresh = mainView(R.id.rv_refresh);
        layout(refresh);
        // The touch starts at y = 10000, in the middle of the laid-out height, and moves in two
        // steps; for dy = -1000 it goes 10000, 9500, 9000, then lifts.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 360, 10000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 360, 10000 + dy / 2, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 360, 10000 + dy, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 360, 10000 + dy, 0));
    }

    /** A small picture file. */
    private static String png(String name) throws Exception {
        // Written to the app's cache directory and returned as a path, as the photo layout's
        // setData expects.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Taps publish and returns once the server has answered both photo uploads, before the app reads the answers. */
    private void uploadBothPhotos(PublishShaiShaiActivity publish) throws InterruptedException {
        // The dispatcher of the app's OkHttp client shows how many requests are in flight.
        Dispatcher calls = ((OkHttpClient) HttpRequestUtils.getDefaultRetrofit().callFactory()).dispatcher();
        synchronized (backend.server) { // the uploads wait for the server until both are sent
            publish.findViewById(R.id.ll_publish).performClick();
            // While this monitor is held, the server cannot answer, so both upload calls are in
            // flight together.
            until(() -> calls.runningCallsCount() == 2);
        }
        // Uses until rather than Backend.await so the main looper does not run and the upload
        // callbacks stay queued.
        until(() -> calls.runningCallsCount() == 0);
    }

    /** Waits, without running the main looper, until done holds, for at most 10 seconds. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 10 seconds; the last check reports a timeout as a failed
        // assertion.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private void send(String text) {
        ((EditText) mainView(R.id.editTextMessage)).setText(text);
        mainView(R.id.buttonSendMessage).performClick();
        // The input bar hides once the send completes, which marks the comment as done.
        Backend.await(() -> mainView(R.id.llSend).getVisibility() == View.GONE);
    }

    /** Taps the gift of the index-th post, then the first gift in the panel. */
    private void openGiftPanel(int index) {
        row(index).findViewById(R.id.llGit).performClick();
        Backend.await(() -> mainView(R.id.gift_layout).getVisibility() == View.VISIBLE);
        GridView gifts = (GridView) mainView(R.id.gift_grid_view);
        layout(gifts);
        // Lays out the grid first so its children exist, then taps the first gift.
        gifts.getChildAt(0).performClick();
    }

    private static void pickedResult(BGAPhotoPickerActivity picker, Activity caller, Intent request) {
        // Confirms the selection, then delivers the picker's result code and intent to the caller
        // by hand.
        byText(picker.getWindow().getDecorView(), "确定").performClick();
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Runs action and returns what the server relayed to the push service. */
    private static String printedPush(Runnable action) {
        // System.out is swapped for a capturing stream and restored in finally, even if the wait
        // times out.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
            Backend.await(() -> printed.toString().contains("PUSH "));
        } finally {
            System.setOut(out);
        }
        String s = printed.toString();
        // Cuts off any earlier output, so the result starts at the first "PUSH ".
        return s.substring(s.indexOf("PUSH "));
    }

    private static String text(View root, int id) {
        // Fails with an exception if the id is missing under root or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Searches depth-first with the parent before its children and returns the first match, or
        // null if there is none.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View byText(View root, String text) {
        // Matches only views whose whole text equals the given string; the first match in
        // depth-first order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
