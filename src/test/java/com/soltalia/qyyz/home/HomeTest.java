/*
 * Builds one server state in setUp and drives the Home tab of MainActivity against it. setUp logs
 * in as a woman and fills her profile, photos and one post through the app's own API calls. It
 * then registers two more women and a man, and logs in as a man so MainActivity opens for him; his
 * Home list must show just the three women. The tests click rows and buttons, build each started
 * screen from its intent, and hand results back to main with receiveResult. openProfile and
 * openSearch must therefore run first, since they store the request intents.
 */
package com.soltalia.qyyz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nim.uikit.business.session.activity.P2PSessionActivity;
import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.ShaiShai;
import com.soltalia.qyyz.net.api.GiftApi;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.net.model.result.UploadFileResult;
import com.soltalia.qyyz.ui.MainActivity;
import com.soltalia.qyyz.ui.adapter.OppositeSexAdapter;
import com.soltalia.qyyz.ui.adapter.UserShaiShaiAdapter;
import com.soltalia.qyyz.ui.home.HomeFragment;
import com.soltalia.qyyz.ui.home.UserSearchActivity;
import com.soltalia.qyyz.ui.shaishai.UserShaiShaiActivity;
import com.soltalia.qyyz.ui.user.UserProfileActivity;
import com.soltalia.qyyz.ui.user.UserProfileSetupActivity;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The Home tab: the opposite sex, conditional search, and another user's profile. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Backend backend;
    private MainActivity main;
    /**
     * The view of HomeFragment; it stays null when the fragment is missing, and every lookup then
     * fails.
     */
    private View home;

    @Before
    public void setUp() {
        backend = Backend.start();
        // Amy lives in Hangzhou, Xihu: 25, unmarried, 本科, 有房 (id 1), 165 cm, a car, two photos, a post
        Backend.login(Backend.register("13900000011", "secret1", "Amy", 2), "secret1");
        // Each ok call waits for its reply and fails the test on an error, so these updates run
        // one by one under the woman's login.
        ok(c -> UserApi.updateUserLiveAddress(330000, 330100, 330106, c));
        ok(c -> UserApi.updateUserAge("25", c));
        ok(c -> UserApi.updateUserMarriage(1, c));
        ok(c -> UserApi.updateUserDegree("本科", c));
        ok(c -> UserApi.updateUserHasHouse(1, c));
        ok(c -> UserApi.updateUserHeight("165", c));
        ok(c -> UserApi.updateUserHasCar(1, c));
        // Two uploads give two server paths, joined by a comma for myImages.
        String photos = upload("a1.png") + "," + upload("a2.png");
        ok(c -> GiftApi.myImages(photos, c));
        // The post's reply is awaited, but its success is not asserted.
        Backend.Result<ShaiShai> post = new Backend.Result<>();
        UserApi.publishShaiShai("西湖边散步", null, post);
        Backend.await(post::finished);
        Backend.register("13900000012", "secret1", "Beth", 2);
        Backend.register("13900000013", "secret1", "Cleo", 2);
        // The one man registered here must stay off a male viewer's list.
        Backend.register("13900000014", "secret1", "Dan", 1);
        // Logged in last, so MainActivity opens for this man.
        Backend.login(Backend.register("13900000010", "secret1", "Max", 1), "secret1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = f.getView();
            }
        }
        // Three rows: the three women and none of the men.
        Backend.await(() -> names().size() == 3);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void homeListsTheOppositeSexInTwoColumnsWithRefreshAndLoadMore() {
        // Newest registration first: the last-registered woman leads and the first one ends the
        // list.
        assertEquals(Arrays.asList("Cleo", "Beth", "Amy"), names());
        assertEquals(2, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, home.findViewById(R.id.tv_empty).getVisibility());

        // Nine more women, 13900000020 to 13900000028; Girl8 is the newest.
        for (int i = 0; i < 9; i++) {
            Backend.register("1390000002" + i, "secret1", "Girl" + i, 2);
        }
        View refresh = home.findViewById(R.id.rv_refresh);
        // Dragging down from y 20 to 600 is a pull to refresh; the reloaded first page has 10 rows
        // with the newest on top.
        drag(refresh, 20, 600);
        Backend.await(() -> names().size() == 10 && names().get(0).equals("Girl8"));

        // Scrolling to the last loaded row and idling lays it out, then the upward drag asks for
        // more: 12 = 9 + 3 women, with the oldest last.
        list().scrollToPosition(9);
        layout();
        drag(refresh, 600, 20);
        Backend.await(() -> names().size() == 12);
        assertEquals("Amy", names().get(11));
    }

    @Test
    public void conditionalSearchShowsTheMatchesAndTheClearBarGoesBack() {
        UserSearchActivity search = openSearch();
        click(search, R.id.et_search_location);
        pickAddress("浙江省");
        pickAddress("杭州市");
        pickAddress("西湖区");
        assertEquals("浙江省-杭州市-西湖区", text(search, R.id.et_search_location));
        click(search, R.id.et_search_age);
        pickItem("18 – 30");
        click(search, R.id.rb_search_unmarried);
        click(search, R.id.et_search_degress);
        pickItem("本科");
        click(search, R.id.et_search_house);
        pickItem("有房");
        click(search, R.id.et_search_height);
        pickItem("160-170");
        click(search, R.id.rlCarSearch);
        pickItem("有车");
        // returnSearch finishes the search screen and passes its result to main, which reloads the
        // list.
        returnSearch(search);
        Backend.await(() -> names().equals(Arrays.asList("Amy")));
        // rlback is the bar that ends the search: it is shown with results and gone after the
        // click restores the full list.
        View clear = home.findViewById(R.id.rlback);
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        Backend.await(() -> names().size() == 3);
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void searchMatchingNobodyShowsEmptyAndClearingLeavesNoStaleHouse() {
        UserSearchActivity search = openSearch();
        click(search, R.id.et_search_house);
        pickItem("学区房");
        returnSearch(search);
        // The 学区房 option matches nobody, so the empty view shows and no rows remain.
        Backend.await(() -> home.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, names().size());

        home.findViewById(R.id.rlback).performClick();
        Backend.await(() -> names().size() == 3);
        // Submitting a fresh search with no picks must list all three again; a house condition
        // kept from before would empty it.
        returnSearch(openSearch());
        Backend.await(() -> names().size() == 3 && home.findViewById(R.id.rlback).getVisibility() == View.VISIBLE);
    }

    @Test
    public void profileShowsTheUserAndFollowingReachesTheListRow() {
        // Amy follows Max: that alone is no following of his on her profile
        int max = AppCache.getInstance().getLoginUser().getId();
        // The login is switched to the woman for the follow call, then back to the man for the
        // profile.
        Backend.login("13900000011", "secret1");
        ok(c -> UserApi.addFocus(max, c));
        Backend.login("13900000010", "secret1");
        UserProfileActivity profile = openProfile();
        assertEquals("女", text(profile, R.id.tv_profile_sex));
        assertEquals("25", text(profile, R.id.tv_profile_age));
        assertEquals("杭州市", text(profile, R.id.tv_profile_location));
        // One child per uploaded photo.
        assertEquals(2, ((ViewGroup) profile.findViewById(R.id.npl_item_moment_photos)).getChildCount());
        TextView focus = profile.findViewById(R.id.tv_add_focus);
        assertEquals(profile.getString(R.string.t_concern), focus.getText().toString());

        // Three clicks go follow, unfollow, follow, each waiting for the label to show the
        // server's answer, so the profile ends followed.
        focus.performClick();
        Backend.await(() -> focus.getText().toString().equals(profile.getString(R.string.t_has_concern)));
        focus.performClick();
        Backend.await(() -> focus.getText().toString().equals(profile.getString(R.string.t_concern)));
        focus.performClick();
        Backend.await(() -> focus.getText().toString().equals(profile.getString(R.string.t_has_concern)));

        // The profile's result on back is relayed as the answer to profileIntent. Row 2, the first
        // woman, must then carry relation 1 and, after layout, show the relation icon.
        profile.onBackPressed();
        ShadowActivity shadow = shadowOf(profile);
        shadowOf(main).receiveResult(profileIntent, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals(1, adapter().getItemObejct(2).getRelation());
        layout();
        assertEquals(View.VISIBLE, list().getLayoutManager().findViewByPosition(2).findViewById(R.id.iv_item_os_relation).getVisibility());
    }

    @Test
    public void followBeforeTheProfileIsLoadedAndUnfollowReachThePosts() {
        // Layout runs first so row 2 has a view to click.
        layout();
        list().getLayoutManager().findViewByPosition(2).performClick();
        profileIntent = shadowOf(main).getNextStartedActivity();
        synchronized (backend.server) { // the profile is not answered before the user taps follow
            // The screen is built, its loading dialog is cancelled and follow is tapped, all while
            // this thread holds the server object's monitor.
            UserProfileActivity loading = Robolectric.buildActivity(UserProfileActivity.class, profileIntent).setup().get();
            ShadowDialog.getLatestDialog().cancel();
            loading.findViewById(R.id.tv_add_focus).performClick();
        }
        Backend.await(() -> true);

        // Reopened, the profile must show the follow made before the first one loaded.
        UserProfileActivity profile = openProfile();
        TextView focus = profile.findViewById(R.id.tv_add_focus);
        assertEquals(profile.getString(R.string.t_has_concern), focus.getText().toString());
        focus.performClick();
        Backend.await(() -> focus.getText().toString().equals(profile.getString(R.string.t_concern)));
        click(profile, R.id.rl_shaishai);
        // After the unfollow, the post handed to the posts screen must have the lowest bit of
        // getReleation clear.
        assertEquals(0, ((ShaiShai) shadowOf(profile).getNextStartedActivity().getSerializableExtra("shaishai")).getReleation() & 1);
    }

    @Test
    public void profileOpensFullProfilePostsPhotoPreviewAndChat() {
        UserProfileActivity profile = openProfile();

        // Each click starts a screen from the same profile, and each started intent is taken
        // before the next click.
        click(profile, R.id.rl_profile_user);
        Intent full = shadowOf(profile).getNextStartedActivity();
        // The full profile opens in show-only mode, flagged by JSUT_SHOW.
        assertTrue(full.getBooleanExtra(UserProfileSetupActivity.JSUT_SHOW, false));
        Activity setup = Robolectric.buildActivity(UserProfileSetupActivity.class, full).setup().get();
        Backend.await(() -> "Amy".equals(text(setup, R.id.tv_setup_nickname)));

        click(profile, R.id.rl_shaishai);
        Activity posts = Robolectric.buildActivity(UserShaiShaiActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        View header = ((UserShaiShaiAdapter) ((RecyclerView) posts.findViewById(R.id.rv_list)).getAdapter()).getHeaderView();
        // The header counts the one post published in setUp.
        Backend.await(() -> "1条>".equals(((TextView) header.findViewById(R.id.tv_count)).getText().toString()));
        assertEquals("Amy", ((TextView) header.findViewById(R.id.tv_name)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The second photo cell; its first child is the ImageView.
        ViewGroup photo = (ViewGroup) ((ViewGroup) profile.findViewById(R.id.npl_item_moment_photos)).getChildAt(1);
        Backend.await(() -> ((ImageView) photo.getChildAt(0)).getDrawable() instanceof BitmapDrawable); // the uploaded picture, not the grey square
        photo.performClick();
        Intent preview = shadowOf(profile).getNextStartedActivity();
        assertEquals(BGAPhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The first child of the preview's content view holds the pages; the test waits for a page
        // whose image has loaded.
        ViewGroup pager = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(BGAPhotoPreviewActivity.class, preview).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        Backend.await(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() instanceof BitmapDrawable);

        click(profile, R.id.rl_profile_send_message);
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(P2PSessionActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen must stay open after setup.
        assertFalse(Robolectric.buildActivity(P2PSessionActivity.class, chat).setup().get().isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private Intent profileIntent;

    /**
     * Row 2 is the first woman. The intent is kept in profileIntent for receiveResult, and the
     * method returns only after her nickname has loaded.
     */
    private UserProfileActivity openProfile() {
        layout();
        list().getLayoutManager().findViewByPosition(2).performClick();
        profileIntent = shadowOf(main).getNextStartedActivity();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, profileIntent).setup().get();
        Backend.await(() -> "Amy".equals(text(profile, R.id.tv_profile_nickname)));
        return profile;
    }

    /**
     * Set by openSearch and read by returnSearch as the request that the result answers.
     */
    private Intent searchIntent;

    private UserSearchActivity openSearch() {
        home.findViewById(R.id.iv_search).performClick();
        searchIntent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(UserSearchActivity.class, searchIntent).setup().get();
    }

    /**
     * Clicking tv_search must finish the search screen; its code and intent then reach main as the
     * answer to searchIntent.
     */
    private void returnSearch(UserSearchActivity search) {
        click(search, R.id.tv_search);
        assertTrue(search.isFinishing());
        shadowOf(main).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** Clicks, then idles: ButterKnife's debounce takes the next click only after a main-loop turn. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Backend.await(() -> true);
    }

    /**
     * Waits for a showing MaterialDialog and lays its list out 480 wide and up to 2000 tall so the
     * rows exist as children. It then clicks the first row with a TextView equal to item; rows
     * past that height are not searched.
     */
    private static void pickItem(String item) {
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        items.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 480, items.getMeasuredHeight());
        for (int i = 0; i < items.getChildCount(); i++) {
            if (texts(items.getChildAt(i)).contains(item)) {
                items.getChildAt(i).performClick();
                ShadowDialog.getLatestDialog().dismiss();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /**
     * Clicks the row for name in the address dialog's list; the position comes from the adapter,
     * and no row view is passed.
     */
    private static void pickAddress(String name) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_address);
        @SuppressWarnings("unchecked")
        ArrayAdapter<String> adapter = (ArrayAdapter<String>) list.getAdapter();
        list.performItemClick(null, adapter.getPosition(name), 0);
    }

    /** Uploads a small picture through the app's UserApi and returns the path the server answers. */
    private static String upload(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40x50 PNG is enough to upload.
            Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        Backend.Result<UploadFileResult> r = new Backend.Result<>();
        UserApi.uploadFile(file, r);
        Backend.await(r::finished);
        // The server's error text is the failure message.
        assertTrue(r.error, r.ok);
        return r.data.get().getUrl();
    }

    /**
     * Passes a fresh Result as the callback, waits for it, and asserts success with the error text
     * as the message.
     */
    private static void ok(Consumer<ResponseCallback<ResultModel.EmptyObject>> call) {
        Backend.Result<ResultModel.EmptyObject> r = new Backend.Result<>();
        call.accept(r);
        Backend.await(r::finished);
        assertTrue(r.error, r.ok);
    }

    private RecyclerView list() {
        return home.findViewById(R.id.rv_list);
    }

    private OppositeSexAdapter adapter() {
        return (OppositeSexAdapter) list().getAdapter();
    }

    /**
     * Empty while the adapter is null; the adapter is fetched anew for each check.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; adapter() != null && i < adapter().getItemCount(); i++) {
            names.add(adapter().getItemObejct(i).getNickname());
        }
        return names;
    }

    /**
     * Advances the main looper by 100 ms so posted layout work runs before rows are looked up.
     */
    private static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }


    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Texts of all TextViews in the subtree in pre-order, visible or not.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** A finger drawn from fromY to toY over the view. */
    private static void drag(View view, float fromY, float toY) {
        // One down, five evenly spaced moves 10 ms apart and an up at 60 ms, all at x 50; from 20
        // to 600 the moves land at 136, 252, 368, 484 and 600.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, toY, 0));
    }
}
