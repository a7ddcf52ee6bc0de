/*
 * Robolectric tests of the verification screen and its four forms: real name, car, education and
 * house. setUp logs a user in, grants photo permissions, makes two photo files and opens the
 * verification screen from the Mine tab through a controller. Tests can later cycle that
 * controller's lifecycle to make the screen reload its statuses. The helpers open a form from its
 * row, fill text fields, pick list options by position, add photos through the picker and submit.
 * submit then waits for the success toast and for the form to finish.
 */
package com.soltalia.qyyz.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.ui.user.AuthActivity;
import com.soltalia.qyyz.ui.user.CarAuthActivity;
import com.soltalia.qyyz.ui.user.EducationAuthActivity;
import com.soltalia.qyyz.ui.user.HouseActivity;
import com.soltalia.qyyz.ui.user.MineFragment;
import com.soltalia.qyyz.ui.user.RealNameActivity;
import com.soltalia.qyyz.utils.IndentyCardLayout;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Verification (AuthActivity and its four forms). */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {
    private Backend backend;
    /**
     * Kept as a controller rather than an activity so tests can pause, stop, restart and resume
     * it.
     */
    private ActivityController<AuthActivity> auth;
    /**
     * Files created in setUp and reused across the forms.
     */
    private File photo1, photo2;

    @Before
    public void setUp() {
        Mine.reset();
        backend = Backend.start();
        Backend.login(Backend.register("13900000103", "secret1", "Amy", 2), "secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        photo1 = Mine.photo("front.png");
        photo2 = Mine.photo("back.png");
        MineFragment mine = Mine.open();
        mine.getView().findViewById(R.id.rl_mine_real_name_auth).performClick();
        auth = Robolectric.buildActivity(AuthActivity.class, shadowOf(mine.getActivity()).getNextStartedActivity()).setup();
        // A tap before the row has its click listener would start nothing, so setUp waits for it.
        Backend.await(() -> auth.get().findViewById(R.id.rl_id_card_auth).hasOnClickListeners());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Taps a verification row and opens the form it starts. */
    private <T extends Activity> T form(int row, Class<T> screen) {
        // Lets pending work on the verification screen run before the tap.
        Backend.await(() -> true);
        auth.get().findViewById(row).performClick();
        // Asserts which form the row started, then builds that intent into a live activity.
        Intent started = shadowOf(auth.get()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static void choose(Activity form, int row, int position) {
        Backend.await(() -> true);
        form.findViewById(row).performClick();
        // position indexes the laid-out children of the latest MaterialDialog's list.
        Mine.laidOut(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView()).getChildAt(position).performClick();
    }

    /** Taps the "+" of a photo slot and picks the photo in the picker. */
    private static void photo(Activity form, int slot, File photo) {
        ViewGroup layout = form.findViewById(slot);
        // The last child of a photo slot is its "+" cell.
        layout.getChildAt(layout.getChildCount() - 1).performClick();
        Mine.pick(form, photo);
    }

    private static void submit(Activity form, String done) {
        Backend.await(() -> true);
        form.findViewById(R.id.btn_submit).performClick();
        // Both the toast and finishing are required; the success text is passed in because it
        // differs between forms.
        Backend.await(() -> done.equals(ShadowToast.getTextOfLatestToast()) && form.isFinishing());
    }

    private String status(int id) {
        return ((TextView) auth.get().findViewById(id)).getText().toString();
    }

    @Test
    public void eachVerificationIsSubmittedAndShownUnderReview() {
        Activity realName = form(R.id.rl_id_card_auth, RealNameActivity.class);
        type(realName, R.id.tv_real_name, "王小美");
        choose(realName, R.id.rlType, 1); // 士兵证
        type(realName, R.id.tv_real_no, "S1234567");
        photo(realName, R.id.snpl_moment_add_id_1, photo1);
        photo(realName, R.id.snpl_moment_add_id_2, photo2);
        // The real-name and education forms report 提交认证成功, the car and house forms 认证成功.
        submit(realName, "提交认证成功");

        Activity car = form(R.id.rl_car_auth, CarAuthActivity.class);
        type(car, R.id.tv_car_num, "大众");
        choose(car, R.id.rlCarNum, 1); // 2辆
        photo(car, R.id.snpl_moment_add_photos, photo1);
        submit(car, "认证成功");

        Activity education = form(R.id.rl_education_auth, EducationAuthActivity.class);
        choose(education, R.id.rlhouseNum, 0); // 本科
        type(education, R.id.tv_house_adress, "浙江大学");
        type(education, R.id.tv_house_name, "计算机");
        photo(education, R.id.snpl_moment_add_id_1, photo1);
        photo(education, R.id.snpl_moment_add_id_2, photo2);
        submit(education, "提交认证成功");

        Activity house = form(R.id.rl_car_house, HouseActivity.class);
        choose(house, R.id.rlhouseNum, 0); // 1套
        type(house, R.id.tv_house_name, "西湖花园");
        type(house, R.id.tv_house_adress, "3幢1单元501");
        photo(house, R.id.snpl_moment_add_photos, photo1);
        submit(house, "认证成功");

        // Cycling the lifecycle makes the verification screen load its statuses again; the house
        // status, submitted last, is awaited and the other three are then read directly.
        auth.pause().stop().restart().resume();
        Backend.await(() -> status(R.id.tvAuthHouseId).equals("审核中"));
        assertEquals("审核中", status(R.id.tvAuthCardId));
        assertEquals("审核中", status(R.id.tvAuthCarId));
        assertEquals("审核中", status(R.id.tvAuthEducationId));
    }

    @Test
    public void photoSlotOpensThePickerOnceThePermissionsAreGranted() {
        // Permissions are denied before the forms are built, so the first tap on "+" asks for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity[] forms = {form(R.id.rl_education_auth, EducationAuthActivity.class), form(R.id.rl_id_card_auth, RealNameActivity.class)};
        for (Activity form : forms) {
            IndentyCardLayout slot = form.findViewById(R.id.snpl_moment_add_id_2);
            slot.getChildAt(slot.getChildCount() - 1).performClick();
            ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
            // The shadow app grants what was asked, then the form gets the result as if the user
            // allowed both.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            // The picker is used only after the grant, so one photo lands in the slot.
            Mine.pick(form, photo2);
            assertEquals(1, slot.getItemCount());
            // Denied again so the next form in the loop also has to ask.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    @Test
    public void backClosesTheScreenWhenTheAuditFailsToLoad() {
        // The server is stopped before the screen is built, so its load fails.
        backend.server.stop();
        // Built with no intent, unlike the screen from setUp.
        AuthActivity failed = Robolectric.buildActivity(AuthActivity.class).setup().get();
        Backend.await(() -> true);
        failed.findViewById(R.id.rl_back).performClick();
        // The back row still closes the screen after the failed load.
        assertTrue(failed.isFinishing());
    }

    @Test
    public void verificationWithoutPhotosIsRefused() {
        Activity realName = form(R.id.rl_id_card_auth, RealNameActivity.class);
        type(realName, R.id.tv_real_name, "王小美");
        type(realName, R.id.tv_real_no, "330106199001011234");
        Backend.await(() -> true);
        // No photo was added, so the submit is refused with a toast.
        realName.findViewById(R.id.btn_submit).performClick();
        assertEquals("必须填写认证图片照片！", ShadowToast.getTextOfLatestToast());

        auth.pause().stop().restart().resume();
        Backend.await(() -> true);
        // After the refused submit, the real-name status shown on reloading stays 未认证.
        assertEquals("未认证", status(R.id.tvAuthCardId));
    }
}
