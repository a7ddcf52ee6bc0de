/*
 * Each test reaches the register screen by clicking tv_register on the login screen. The full test
 * fills every field, checks the code countdown and the date picker, and reads the stored user back
 * by logging in.
 */
package com.soltalia.qyyz.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.ui.user.RegisterActivity;

import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registering through the register screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private Backend backend;
    private RegisterActivity screen;

    @Before
    public void setUp() {
        backend = Backend.start();
        screen = AppStart.open(AppStart.loginScreen(), R.id.tv_register, RegisterActivity.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void registersWithCodeGenderAndBirthDate() {
        type(R.id.et_mobile, "13700000001");
        TextView getCode = screen.findViewById(R.id.tv_get_code);
        String code = Backend.smsCode("13700000001", getCode::performClick);
        // The get-code button counts down from 60 s; after 60 s of looper time it shows its label
        // again.
        Backend.await(() -> getCode.getText().toString().equals("60秒"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(screen.getString(R.string.t_get_code), getCode.getText().toString());

        type(R.id.et_get_code, code);
        type(R.id.et_nickname, "Amy");
        type(R.id.et_password, "secret1");
        type(R.id.et_password_issue, "secret1");
        screen.findViewById(R.id.rb_female).performClick();
        screen.findViewById(R.id.et_age).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // January 1 has already passed on any day of the current year, so the expected age is
        // exactly 30.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 30;
        picker.updateDate(year, Calendar.JANUARY, 1);
        // Idling runs what the click posted before the field is read.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(year + "-01-01", ((TextView) screen.findViewById(R.id.et_age)).getText().toString());
        // The agreement box must be ticked before register is clicked.
        screen.findViewById(R.id.cbAgren).performClick();
        screen.findViewById(R.id.tv_register).performClick();

        Backend.await(screen::isFinishing);
        assertEquals(screen.getString(R.string.t_success_register), ShadowToast.getTextOfLatestToast());
        User user = Backend.login("13700000001", "secret1");
        assertEquals("Amy", user.getNickname());
        // The female radio button is stored as gender 2, and the picked birth date as age "30".
        assertEquals(2, user.getGender());
        assertEquals("30", user.getAge());
    }

    @Test
    public void emptyNicknameIsRefusedWithItsTip() {
        type(R.id.et_mobile, "13700000002");
        // Only the mobile is filled; the nickname tip is expected even though the code and
        // passwords are empty too.
        screen.findViewById(R.id.tv_register).performClick();
        Backend.await(() -> true);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
