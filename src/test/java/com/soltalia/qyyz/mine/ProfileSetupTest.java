/*
 * Robolectric tests of editing the logged-in user's profile and partner conditions on the screen
 * reached from the Mine tab's profile row. setUp captures the intent that row starts and builds
 * the screen from it. Reopening later reuses the same intent, so a test can finish the screen,
 * open a fresh one and check that what was saved comes back from the server. The helpers tap a
 * row, wait for the dialog it opens, fill or pick a value, and wait for the save toast before the
 * next edit, so edits are saved one at a time.
 */
package com.soltalia.qyyz.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.ui.user.MineFragment;
import com.soltalia.qyyz.ui.user.UserProfileSetupActivity;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing one's own profile and partner conditions (UserProfileSetupActivity, edit mode). */
@RunWith(RobolectricTestRunner.class)
public class ProfileSetupTest {
    private Backend backend;
    /**
     * Intent the Mine tab's profile row starts; kept so every rebuild opens the screen the same
     * way.
     */
    private Intent edit;
    /**
     * The current screen; text and tap act on it, so it is reassigned after each reopening.
     */
    private UserProfileSetupActivity screen;

    @Before
    public void setUp() {
        Mine.reset();
        backend = Backend.start();
        Backend.login(Backend.register("13900000102", "secret1", "Amy", 2), "secret1");
        MineFragment mine = Mine.open();
        mine.getView().findViewById(R.id.rl_mine_profile).performClick();
        edit = shadowOf(mine.getActivity()).getNextStartedActivity();
        screen = open();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private UserProfileSetupActivity open() {
        UserProfileSetupActivity activity = Robolectric.buildActivity(UserProfileSetupActivity.class, edit).setup().get();
        // Lets the work queued while the screen was set up run before the screen is used.
        Backend.await(() -> true);
        return activity;
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a row, and returns the dialog it opens once shown. */
    private Dialog tap(int id) {
        // The dialog shown before the tap, kept so a dialog left from an earlier tap is not taken
        // for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(id).performClick();
        // Waits for a different dialog, then for it to be showing.
        Backend.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private void saved() {
        Backend.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast matters: otherwise the next saved() would see the same text and
        // return before its own save finished.
        ShadowToast.reset();
        Backend.await(() -> true); // lets ButterKnife take the next click
    }

    private void type(int row, String value) {
        Dialog dialog = tap(row);
        ((EditText) dialog.findViewById(R.id.et_setup)).setText(value);
        // Confirms with the Button that Mine.find returns from the dialog's view tree.
        Mine.find(dialog.getWindow().getDecorView(), Button.class).performClick();
    }

    private void choose(int row, String label) {
        MaterialDialog dialog = (MaterialDialog) tap(row);
        // The list is laid out first so its rows exist as children; only laid-out rows are
        // searched.
        RecyclerView list = Mine.laidOut(dialog.getRecyclerView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.md_title)).getText().toString().equals(label)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // Reached when no laid-out row has the label, so a missing option fails the test instead
        // of being skipped.
        throw new AssertionError("no " + label);
    }

    private void address(int row, String... names) {
        // All names are looked up in turn in the same ListView; a name not found is skipped
        // without an error.
        ListView list = tap(row).findViewById(R.id.lv_address);
        for (String name : names) {
            for (int i = 0; i < list.getCount(); i++) {
                if (list.getItemAtPosition(i).equals(name)) {
                    // Position and id are both given as i, and no row view is passed.
                    list.performItemClick(null, i, i);
                    break;
                }
            }
        }
    }

    @Test
    public void eachFieldIsSavedAndReadBackOnReopening() {
        type(R.id.llNickName, "Bella");
        saved();
        DatePickerDialog birth = (DatePickerDialog) tap(R.id.rlBirthAges);
        // January 1 of the year thirty years back: that birthday has passed on any day of the
        // current year, so the age read back on reopening is 30.
        birth.updateDate(Calendar.getInstance().get(Calendar.YEAR) - 30, Calendar.JANUARY, 1);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        saved();
        address(R.id.rlLiveAdreaa, "浙江省", "杭州市", "西湖区");
        saved();
        address(R.id.rlBirthAdress, "浙江省", "宁波市", "海曙区");
        saved();
        // A tap on the married button or the car switch saves straight away, with no dialog.
        screen.findViewById(R.id.rb_setup_married).performClick();
        saved();
        type(R.id.rlHeight, "170");
        saved();
        type(R.id.rlJob, "教师");
        saved();
        choose(R.id.rlSalary, "5000-10000");
        saved();
        choose(R.id.rlDegree, "本科");
        saved();
        choose(R.id.rlHouseProfile, "有房");
        saved();
        screen.findViewById(R.id.sb_setup_car).performClick();
        saved();
        type(R.id.tv_setup_breif, "喜欢旅行");
        saved();

        screen.finish();
        screen = open();
        // Checked at once, with no wait, unlike the fields below.
        assertEquals("Bella", text(R.id.tv_setup_nickname));
        // the reopened screen shows the profile it reloads from the server
        Backend.await(() -> "30".equals(text(R.id.tv_setup_birth)));
        assertEquals("浙江省-杭州市-西湖区", text(R.id.tv_setup_live_address));
        assertEquals("浙江省-宁波市-海曙区", text(R.id.tv_setup_birth_address));
        assertTrue(((CompoundButton) screen.findViewById(R.id.rb_setup_married)).isChecked());
        assertEquals("170", text(R.id.tv_setup_height));
        assertEquals("教师", text(R.id.tv_setup_job));
        assertEquals("5000-10000", text(R.id.tv_setup_salary));
        assertEquals("本科", text(R.id.tv_setup_degree));
        assertEquals("有房", text(R.id.tv_setup_house));
        assertTrue(((CompoundButton) screen.findViewById(R.id.sb_setup_car)).isChecked());
        assertEquals("喜欢旅行", text(R.id.tv_setup_breif));
    }

    @Test
    public void partnerConditionsAreSavedAndReadBackOnReopening() {
        // Switches to the partner-condition part; its rows are still looked up through screen like
        // the profile rows.
        screen.findViewById(R.id.tv_profile_spouse_condition).performClick();
        Backend.await(() -> true);
        // The label holds an en dash, and choose compares the text exactly.
        choose(R.id.tv_condition_age, "30 – 40");
        saved();
        choose(R.id.tv_condition_marriage, "未婚");
        saved();
        address(R.id.tv_condition_address, "浙江省", "杭州市", "西湖区");
        saved();
        choose(R.id.tv_condition_house, "是");
        saved();
        choose(R.id.tv_condition_car, "否");
        saved();
        choose(R.id.tv_condition_smoke, "否");
        saved();
        choose(R.id.tv_condition_drink, "是");
        saved();

        screen.finish();
        screen = open();
        screen.findViewById(R.id.tv_profile_spouse_condition).performClick();
        // The condition rows may not exist yet right after the tap, hence the null check before
        // the text is read.
        Backend.await(() -> screen.findViewById(R.id.tv_condition_age) != null && text(R.id.tv_condition_age).equals("30 – 40"));
        assertEquals("未婚", text(R.id.tv_condition_marriage));
        assertEquals("浙江省-杭州市-西湖区", text(R.id.tv_condition_address));
        assertEquals("是", text(R.id.tv_condition_house));
        assertEquals("否", text(R.id.tv_condition_car));
        assertEquals("否", text(R.id.tv_condition_smoke));
        assertEquals("是", text(R.id.tv_condition_drink));
    }

    @Test
    public void recreatedScreenShowsOneProfile() {
        // Built by hand so the controller can recreate the activity.
        ActivityController<UserProfileSetupActivity> controller = Robolectric.buildActivity(UserProfileSetupActivity.class, edit).setup();
        Backend.await(() -> true);
        controller.recreate();
        Backend.await(() -> true);
        int shown = 0;
        // Counts the fragments in fl_content that are not hidden; a restored fragment plus a newly
        // added one would count two.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            shown += f.getId() == R.id.fl_content && !f.isHidden() ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void emptyNicknameIsRefused() {
        // A nickname of only a space draws the refusal toast and leaves the dialog open.
        type(R.id.llNickName, " ");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        screen.finish();
        screen = open();
        // Amy is the name given at registration, so nothing was saved.
        assertEquals("Amy", text(R.id.tv_setup_nickname));
    }
}
