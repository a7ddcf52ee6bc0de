/*
 * Robolectric tests of the Mine tab for a logged-in user, run against a local backend that setUp
 * starts and tearDown stops. Each test first changes server state, either through the API classes
 * or through taps on the tab. It then waits with Backend.await until the asynchronous result
 * reaches the views or the server, and asserts on it. The Mine helper opens the tab's fragment,
 * makes photo files, feeds the photo picker and reads QR contents. Mine.reset is called in setUp
 * before the backend is started.
 */
package com.soltalia.qyyz.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soltalia.common.model.ResultModel;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.PayOrder;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.net.api.VipApi;
import com.soltalia.qyyz.ui.extension.MineExtensionActivity;
import com.soltalia.qyyz.ui.message.MyGIftDetailsActivity;
import com.soltalia.qyyz.ui.message.SystemMessageActivity;
import com.soltalia.qyyz.ui.shaishai.UserShaiShaiActivity;
import com.soltalia.qyyz.ui.user.AuthActivity;
import com.soltalia.qyyz.ui.user.FunctionalAreaActivity;
import com.soltalia.qyyz.ui.user.FuwuActivity;
import com.soltalia.qyyz.ui.user.MineFragment;
import com.soltalia.qyyz.ui.user.OnlineServiceActivity;
import com.soltalia.qyyz.ui.user.RechargeActivity;
import com.soltalia.qyyz.ui.user.UserProfileSetupActivity;
import com.soltalia.qyyz.ui.user.VipPrivilegeActivity;
import com.soltalia.qyyz.ui.user.WalletActivity;
import com.soltalia.qyyz.ui.vip.EngagementUserActivity;
import com.soltalia.qyyz.utils.PhontoMinLayout;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab of a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * Handle on the started backend; its server field is also used directly to mark an order paid.
     */
    private Backend backend;
    /**
     * The registered and logged-in user; its id is the expected profile ID and referral parameter.
     */
    private User user;

    @Before
    public void setUp() {
        Mine.reset();
        backend = Backend.start();
        // register's result is passed as login's first argument, the slot that takes the mobile
        // number elsewhere, so the user is created and logged in in one step.
        user = Backend.login(Backend.register("13900000101", "secret1", "Amy", 2), "secret1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reads a TextView's text under root; a different view type under the id fails the cast, and a
     * missing id fails on the null view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsProfileVipAndReferralCode() {
        // All three requests are started before any is awaited, so the age, address and VIP order
        // calls run together and the await below waits for all of them.
        Backend.Result<ResultModel.EmptyObject> age = new Backend.Result<>(), address = new Backend.Result<>();
        UserApi.updateUserAge("30", age);
        UserApi.updateUserLiveAddress(330000, 330100, 330106, address);
        Backend.Result<PayOrder> order = new Backend.Result<>();
        VipApi.createRechargeVipOrder(1, order);
        Backend.await(() -> age.finished() && address.finished() && order.finished());
        // The order is paid on the server side rather than through a payment screen, and the login
        // that follows reloads the user so the tab opens with the new VIP state.
        backend.server.markPaid(order.data.get().getOid());
        Backend.login("13900000101", "secret1");

        View mine = Mine.open().getView();
        // Waits on the VIP badge as the sign that the paid membership reached the header before
        // the texts are checked.
        Backend.await(() -> mine.findViewById(R.id.iv_item_os_vip).getVisibility() == View.VISIBLE);
        assertEquals("ID:" + user.getId(), text(mine, R.id.tv_profile_id));
        assertEquals("Amy", text(mine, R.id.tv_profile_name));
        // The user was registered with 2 as the last argument, and the header shows 女 for it.
        assertEquals("女", text(mine, R.id.tv_profile_sex));
        assertEquals("30", text(mine, R.id.tv_profile_age));
        assertEquals("杭州市", text(mine, R.id.tv_profile_location));
        // 30 * 86400000L is thirty days in milliseconds, 2,592,000,000, which is past
        // Integer.MAX_VALUE (2,147,483,647), so the L suffix keeps the product from overflowing;
        // the yyyy-MM-dd form matches the expiry text.
        String until = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() + 30 * 86400000L));
        assertEquals("月度会员  到期：" + until, text(mine, R.id.tvVipTip));

        ImageView qr = mine.findViewById(R.id.ivZxing);
        // Mine.qr reads the content of the code drawn into the ImageView, which must be the
        // sign-up link carrying the user's id as parent_id.
        assertEquals("http://signup.example/?parent_id=" + user.getId(), Mine.qr(qr));
        // Tapping the small code shows the llMaShow overlay, and tapping the overlay hides it
        // again.
        qr.performClick();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.llMaShow).getVisibility());
        mine.findViewById(R.id.llMaShow).performClick();
        assertEquals(View.GONE, mine.findViewById(R.id.llMaShow).getVisibility());
    }

    @Test
    public void albumAddsDeletesAndPreviewsPhotos() {
        // Storage and camera permissions are granted up front so the "+" tap opens the picker
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File first = Mine.photo("a.png"), second = Mine.photo("b.png");
        MineFragment mine = Mine.open();
        ViewGroup album = mine.getView().findViewById(R.id.snpl_image);
        album.getChildAt(album.getChildCount() - 1).performClick(); // the "+" square
        // Hands both files to the picker the tap opened; the tab then uploads them and reports the
        // album submit with a toast.
        Mine.pick(mine.getActivity(), first, second);
        Backend.await(() -> "相册提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, ((PhontoMinLayout) album).getData().size());

        ((ViewGroup) album.getChildAt(0)).getChildAt(1).performClick(); // the first photo's "×"
        // The delete toast only confirms the server call; the layout is counted after the reload
        // below.
        Backend.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        LocalBroadcastManager.getInstance(mine.getActivity()).sendBroadcast(new Intent("com.soltalia.qyyz.action.shaishai.paysuccess"));
        long refreshed = System.currentTimeMillis() + 1000; // the album is queried again
        // No view change marks the end of the reload, so the test waits one second of wall-clock
        // time before counting.
        Backend.await(() -> System.currentTimeMillis() > refreshed);
        assertEquals(1, ((PhontoMinLayout) album).getData().size());

        // A second fragment opened from scratch must load the one remaining photo from the server,
        // not from the first fragment's layout.
        MineFragment again = Mine.open();
        PhontoMinLayout reopened = again.getView().findViewById(R.id.snpl_image);
        Backend.await(() -> reopened.getData().size() == 1);
        // The remaining entry is a server URL: loopback host, any numeric port, and a numeric file
        // name under /uploads/ ending in .png.
        assertTrue(reopened.getData().get(0).matches("http://127\\.0\\.0\\.1:\\d+/uploads/\\d+\\.png"));
        // Each album cell is a ViewGroup whose first child is the picture and whose second is the
        // delete mark tapped earlier.
        ImageView square = (ImageView) ((ViewGroup) reopened.getChildAt(0)).getChildAt(0);
        Backend.await(() -> square.getDrawable() instanceof BitmapDrawable); // the uploaded picture, not the grey square
        // Tapping a cell starts the picker library's preview screen, whose intent is then built
        // into a live activity.
        reopened.getChildAt(0).performClick();
        Intent preview = shadowOf(again.getActivity()).getNextStartedActivity();
        assertEquals(BGAPhotoPickerPreviewActivity.class.getName(), preview.getComponent().getClassName());
        View shown = Robolectric.buildActivity(BGAPhotoPickerPreviewActivity.class, preview).setup().get().getWindow().getDecorView();
        // Waits until the ImageView Mine.find returns from the preview exists and holds a bitmap.
        Backend.await(() -> Mine.find(shown, ImageView.class) != null && Mine.find(shown, ImageView.class).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void albumKeepsAPhotoThatFailsToUploadAndSubmitsTheOthers() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // One file is kept as made; the other is emptied on the next line.
        File good = Mine.photo("c.png"), empty = Mine.photo("d.png");
        // A FileOutputStream opened without append truncates the file, so closing it at once
        // leaves zero bytes.
        new FileOutputStream(empty).close(); // the server refuses an empty upload
        MineFragment mine = Mine.open();
        PhontoMinLayout album = mine.getView().findViewById(R.id.snpl_image);
        album.getChildAt(album.getChildCount() - 1).performClick(); // the "+" square
        Mine.pick(mine.getActivity(), good, empty);
        // The submit toast still appears although one of the two uploads fails.
        Backend.await(() -> "相册提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, album.getData().size());
        // The failed photo stays in the layout under its local absolute path rather than a server
        // URL.
        assertTrue(album.getData().contains(empty.getAbsolutePath()));
        Backend.Result<User> me = new Backend.Result<>();
        UserApi.queryUserBreif(me);
        Backend.await(me::finished);
        // Only the uploaded photo reaches the server: two entries in the layout, one on the
        // server.
        assertEquals(1, me.data.get().getPhoto().size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // uCrop's screen draws and crops the picture
    public void avatarIsTakenCroppedAndUploaded() throws Exception {
        MineFragment mine = Mine.open();
        // Tapping the avatar opens an alert dialog whose first item is chosen next.
        mine.getView().findViewById(R.id.iv_mine_avatar).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 拍照
        // The choice starts uCrop's activity; its intent is built into a live UCropActivity so the
        // crop actually runs.
        Intent crop = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        UCropView cropView = cropper.findViewById(R.id.ucrop);
        // The crop menu item is only used once the image has loaded into the crop view.
        Backend.await(() -> cropView.getCropImageView().getDrawable() != null); // the picture, loaded
        shadowOf(cropper).clickMenuItem(R.id.menu_crop);
        Backend.await(cropper::isFinishing);
        // The cropper's result code and intent are handed back to the tab's activity, matched by
        // the intent that started the cropper, as a returned activity result would be.
        shadowOf(mine.getActivity()).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The upload first shows in the cached login user, whose avatar becomes a server path
        // under /uploads/.
        Backend.await(() -> AppCache.getInstance().getLoginUser().getAvatar().startsWith("/uploads/"));
        Backend.Result<User> profile = new Backend.Result<>();
        UserApi.queryUserProfile(profile);
        Backend.await(profile::finished);
        // The profile queried fresh from the server must hold the same path as the cache.
        assertEquals(AppCache.getInstance().getLoginUser().getAvatar(), profile.data.get().getAvatar());
        ImageView avatar = mine.getView().findViewById(R.id.iv_mine_avatar);
        // the picture, cropped to the 64x80 view, not the 16x16 placeholder: the new crop, then the upload
        Backend.await(() -> avatar.getDrawable() != null && avatar.getDrawable().getIntrinsicWidth() == avatar.getWidth());
        // A newly opened tab must load the same picture from the server, again sized to its view.
        ImageView reopened = Mine.open().getView().findViewById(R.id.iv_mine_avatar);
        Backend.await(() -> reopened.getDrawable() != null && reopened.getDrawable().getIntrinsicWidth() == reopened.getWidth());
    }

    @Test
    public void entriesOpenTheirScreens() {
        MineFragment mine = Mine.open();
        // Pairs each row's view id with the activity its tap must start; two different rows lead
        // to VipPrivilegeActivity.
        Object[][] entries = {{R.id.ll_recharge_vip, VipPrivilegeActivity.class}, {R.id.rl_mine_profile, UserProfileSetupActivity.class},
                {R.id.rl_mine_shaishai, UserShaiShaiActivity.class}, {R.id.rl_mine__wallet, WalletActivity.class},
                {R.id.rl_mine_recommend_gift, MyGIftDetailsActivity.class}, {R.id.rl_mine_recommend_friend, MineExtensionActivity.class},
                {R.id.rl_system_message, SystemMessageActivity.class}, {R.id.rl_mine_vip_privilege, VipPrivilegeActivity.class},
                {R.id.rl_mine_real_name_auth, AuthActivity.class}, {R.id.rl_mine_func, FunctionalAreaActivity.class},
                {R.id.rl_mine_engagement, EngagementUserActivity.class}, {R.id.rl_system_xieyi, FuwuActivity.class}};
        for (Object[] entry : entries) {
            mine.getView().findViewById((Integer) entry[0]).performClick();
            // Lets the click's posted work run before the started activity is read.
            Backend.await(() -> true);
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // activity its own tap started.
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(mine.getActivity()).getNextStartedActivity().getComponent().getClassName());
        }
        // The terms screen is built on its own, with no intent, to check its contents.
        FuwuActivity terms = Robolectric.buildActivity(FuwuActivity.class).setup().get();
        // The text is the first child of the ScrollView that Mine.find returns under the content
        // view.
        TextView text = (TextView) Mine.find(terms.findViewById(android.R.id.content), ScrollView.class).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("服务条款"));
    }

    @Test
    public void vipPageOffersRechargeToNonMembersOnly() {
        // Built with no intent for the logged-in user, who has no VIP order in this test.
        VipPrivilegeActivity page = Robolectric.buildActivity(VipPrivilegeActivity.class).setup().get();
        page.findViewById(R.id.ll_recharge_vip).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Changes only the cached user; the page built afterwards hides the recharge row for this
        // value.
        AppCache.getInstance().getLoginUser().setIsVip(2);
        page = Robolectric.buildActivity(VipPrivilegeActivity.class).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.ll_recharge_vip).getVisibility());
    }

    @Test
    public void onlineServiceShowsTheContacts() {
        OnlineServiceActivity service = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        // The contact lines are filled after a load, so the test waits for the first one to be
        // non-empty.
        Backend.await(() -> text(service.findViewById(android.R.id.content), R.id.tvcustomer1).length() > 0);
        assertEquals("客服电话：400-000-0000", text(service.findViewById(android.R.id.content), R.id.tvcustomer1));
        assertEquals("客服邮箱：service@qyyz.local", text(service.findViewById(android.R.id.content), R.id.tvcustomer2));
    }
}
