/*
 * Walks through same-city dates with two Beijing users, Amy and Ben, against a Backend started
 * fresh for each test. Setup leaves Amy logged in with stars and membership, and helpers post
 * dates straight through VipApi, switching logins where the other side must act. The tests then
 * drive the screens: the city list, the posting form, the poster's own list and a date's details.
 * Screens are built with open, which settles pending responses, and rows are reached through their
 * view holders; the tall-screen qualifier lets the lists lay out the rows the tests read.
 */
package com.soltalia.qyyz.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soltalia.common.model.ResultModel;
import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.EngagementListBean;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.net.api.VipApi;
import com.soltalia.qyyz.ui.vip.EngagementActivity;
import com.soltalia.qyyz.ui.vip.EngagementDetailsActivity;
import com.soltalia.qyyz.ui.vip.EngagementSponsorActivity;
import com.soltalia.qyyz.ui.vip.EngagementUserActivity;
import com.soltalia.qyyz.ui.vip.EngagementUserJoinActivity;
import com.soltalia.qyyz.ui.vip.VipFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Same-city dates: the city's list, posting one (members only), signing up, confirming, ending, complaining. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class EngagementTest {
    private static final String AMY = "13900000031", BEN = "13900000032";
    private static final String RULES_START = "1. 发布约会需预付约会基金";
    private Backend backend;
    private User ben;
    /**
     * Set to now when the test object is made and moved one day ahead in setUp, so every date the
     * tests post starts and ends in the future.
     */
    private final Calendar tomorrow = Calendar.getInstance();

    @Before
    public void setUp() throws ReflectiveOperationException {
        backend = Backend.start();
        tomorrow.add(Calendar.DATE, 1);
        // Ben is made first and Amy last, so Amy is the one logged in when setup ends.
        ben = beijinger(BEN, "Ben", 1);
        beijinger(AMY, "Amy", 2);
        Vip.stars(backend, 100);
        Vip.member(backend, AMY);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A user living in Beijing, logged in. */
    private static User beijinger(String mobile, String nickname, int gender) {
        Vip.user(mobile, nickname, gender);
        Vip.<ResultModel.EmptyObject>call(cb -> UserApi.updateUserLiveAddress(110000, 110100, 0, cb));
        // The login comes after the address update and returns the User, whose id dateWithBen
        // passes to signUp.
        return Backend.login(mobile, "secret1");
    }

    private String tomorrowAt(String time) {
        // Locale.ROOT keeps the digits and separators independent of the device locale, so the
        // text matches what the screens show: the date, one space, then the given time.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(tomorrow.getTime()) + " " + time;
    }

    /** Amy posts a date for men in Beijing, which Ben signs up for; returns its id. Amy is logged in. */
    private int dateWithBen() {
        // Posted through the API rather than the form; the last test shows this date's choice line
        // as 18-30岁, 男, 北京市.
        Vip.<ResultModel.EmptyObject>call(cb -> VipApi.sendAbout(10, "三里屯", tomorrowAt("19:30"), 1, 2, "北京市", tomorrowAt("21:00"), cb));
        // The first entry is the date just posted, as no other date exists in this test's fresh
        // Backend.
        int id = Vip.<java.util.List<EngagementListBean>>call(cb -> VipApi.aboutList("1", cb)).get(0).getId();
        Backend.login(BEN, "secret1");
        // signUp is made under Ben's login, and Amy is logged back in so the caller acts as the
        // poster.
        Vip.<ResultModel.EmptyObject>call(cb -> VipApi.signUp(String.valueOf(ben.getId()), String.valueOf(id), cb));
        Backend.login(AMY, "secret1");
        return id;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Settling after setup lets the requests the screen sends on start answer before the test
        // reads its views.
        Vip.settle();
        return activity;
    }

    private static RecyclerView.ViewHolder row(Activity activity, int list, int position) {
        // Returns null for a position that is not laid out, which is why the class runs on a tall
        // screen.
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position);
    }

    private static TextView button(RecyclerView.ViewHolder row, int id) {
        return row.itemView.findViewById(id);
    }

    /** Picks the day and time on the picker stand-in (the platform's date, then time dialog). */
    private void pick(View field, int hour, int minute) {
        // The date dialog must be confirmed before the time dialog exists, so each is fetched as
        // the latest dialog right after the tap that opens it.
        Vip.tap(field);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate expects, so no offset is needed.
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
        Vip.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        Vip.tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aMemberPostsADateThatTheCityListShows() {
        VipFragment tab = Vip.vipTab();
        tab.getView().findViewById(R.id.btn_tc).performClick();
        EngagementActivity city = open(EngagementActivity.class, shadowOf(tab.getActivity()).getNextStartedActivity());
        // The list starts empty, so row 0 later can only be the date posted here.
        assertEquals(0, ((RecyclerView) city.findViewById(R.id.rv_data)).getAdapter().getItemCount());
        Vip.tap(city.findViewById(R.id.tv_sponsor));
        EngagementSponsorActivity form = open(EngagementSponsorActivity.class, shadowOf(city).getNextStartedActivity());

        // the rules, as text
        Vip.tap(form.findViewById(R.id.tvFuwu));
        assertEquals(View.VISIBLE, form.findViewById(R.id.rlShow).getVisibility());
        assertTrue(((TextView) form.findViewById(R.id.tvContent)).getText().toString().startsWith(RULES_START));
        Vip.tap(form.findViewById(R.id.rlShow));

        ((EditText) form.findViewById(R.id.et_xinxin)).setText("10");
        ((EditText) form.findViewById(R.id.et_site)).setText("三里屯");
        pick(form.findViewById(R.id.rlTime), 19, 30);
        assertEquals(tomorrowAt("19:30"), ((TextView) form.findViewById(R.id.et_time)).getText().toString());
        pick(form.findViewById(R.id.rlendTime), 21, 0);
        Vip.tap(form.findViewById(R.id.llAge));
        Vip.tap((View) Vip.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "30 – 40").getParent());
        Vip.tap(form.findViewById(R.id.llCity));
        ListView places = ShadowDialog.getLatestDialog().findViewById(R.id.lv_address);
        // Two clicks on the first entry walk two levels of the address dialog, ending at 北京市.
        places.performItemClick(null, 0, 0);
        places.performItemClick(null, 0, 0);
        assertEquals("北京市", ((TextView) form.findViewById(R.id.et_city)).getText().toString());
        ((CheckBox) form.findViewById(R.id.cbAgren)).setChecked(true);
        Vip.tap(form.findViewById(R.id.tv_sumbit));
        // Settling lets the post's response arrive; both the toast and the form closing depend on
        // it.
        Vip.settle();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        // the city's list reloads on the post's broadcast
        Vip.settle();
        RecyclerView.ViewHolder date = row(city, R.id.rv_data, 0);
        assertEquals(tomorrowAt("19:30"), button(date, R.id.tvTime).getText().toString());
        // The row joins age range, gender and city with four spaces; the gender shown is the one
        // the date is for.
        assertEquals("30 – 40岁    男    北京市", button(date, R.id.tvChoice).getText().toString());
        // Amy sees the details button on her own date, whereas Ben, in the sign-up test, sees 报名.
        assertEquals("查看详情", button(date, R.id.tv_sumbit).getText().toString());
    }

    @Test
    public void someoneWhoIsNoMemberCannotPostADate() {
        Backend.login(BEN, "secret1");
        // A null intent works, as Robolectric then builds the activity with a default one.
        EngagementActivity city = open(EngagementActivity.class, null);
        Vip.tap(city.findViewById(R.id.tv_sponsor));
        assertEquals("只有会员才能发起同城约会", ShadowToast.getTextOfLatestToast());
        // Null shows that the sponsor tap started no screen at all.
        assertNull(shadowOf(city).getNextStartedActivity());
    }

    @Test
    public void theRulesFailingLeaveTheFormOpen() {
        // An unknown business token makes the form's request for its rules fail on open, with the
        // login-expired message.
        AuthPreferences.saveBusinessToken("expired");
        EngagementSponsorActivity form = open(EngagementSponsorActivity.class, null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void anApplicantSignsUpAndCancels() {
        Vip.<ResultModel.EmptyObject>call(cb -> VipApi.sendAbout(10, "三里屯", tomorrowAt("19:30"), 1, 2, "北京市", tomorrowAt("21:00"), cb));
        Backend.login(BEN, "secret1");
        EngagementActivity city = open(EngagementActivity.class, null);
        // The same TextView is kept across both clicks, since the row updates its label in place.
        TextView action = button(row(city, R.id.rv_data, 0), R.id.tv_sumbit);
        assertEquals("报名", action.getText().toString());
        action.performClick();
        Vip.settle();
        assertEquals("报名成功，等待确认通过！", ShadowToast.getTextOfLatestToast());
        assertEquals("取消报名", action.getText().toString());
        action.performClick();
        Vip.settle();
        assertEquals("取消确认！", ShadowToast.getTextOfLatestToast());
        assertEquals("报名", action.getText().toString());
    }

    @Test
    public void thePosterConfirmsAnApplicantThenCancelsTheDate() {
        dateWithBen();
        // The city list is opened first and left open, so it can later be seen to empty when the
        // date is cancelled.
        EngagementActivity city = open(EngagementActivity.class, null);
        EngagementUserActivity mine = open(EngagementUserActivity.class, null);
        // Row 0 of the poster's own list is the date from dateWithBen; its button starts the
        // details screen.
        button(row(mine, R.id.recyclerView, 0), R.id.tv_sumbit).performClick();
        EngagementDetailsActivity details = open(EngagementDetailsActivity.class, shadowOf(mine).getNextStartedActivity());
        assertEquals(tomorrowAt("19:30"), ((TextView) details.findViewById(R.id.et_time)).getText().toString());
        TextView confirm = button(row(details, R.id.rv_data, 0), R.id.tv_true);
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        Vip.settle();
        assertEquals("已成功确定", ShadowToast.getTextOfLatestToast());
        // The row is looked up again after confirming, as the list may have rebound its view
        // holder.
        assertEquals(View.GONE, button(row(details, R.id.rv_data, 0), R.id.tv_true).getVisibility());

        Vip.tap(details.findViewById(R.id.tv_canal));
        Vip.settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertTrue(details.isFinishing());
        // The date vanishes from the city list opened earlier, without that list being reopened.
        assertEquals(0, ((RecyclerView) city.findViewById(R.id.rv_data)).getAdapter().getItemCount());
    }

    @Test
    public void theDateIsMarkedDoneAfterItsTimeAndThePosterComplains() {
        int id = dateWithBen();
        // Confirmed under Amy's login, which dateWithBen leaves in place.
        Vip.<ResultModel.EmptyObject>call(cb -> VipApi.confirm(String.valueOf(ben.getId()), String.valueOf(id), cb));
        // 2 × 86400 seconds is two days, which puts the server past tomorrow's 21:00 end of the
        // date.
        backend.server.passTime(2 * 86400);
        EngagementUserActivity mine = open(EngagementUserActivity.class, null);
        button(row(mine, R.id.recyclerView, 0), R.id.tv_sumbit).performClick();
        EngagementDetailsActivity details = open(EngagementDetailsActivity.class, shadowOf(mine).getNextStartedActivity());
        TextView done = details.findViewById(R.id.tv_canal);
        // Once the date is past its end, the details screen's cancel button becomes the button
        // that confirms the date took place.
        assertEquals("确认约会成功", done.getText().toString());
        Vip.tap(done);
        Vip.settle();
        assertEquals("确认约会成功完成", ShadowToast.getTextOfLatestToast());

        // ended: the poster may complain about the confirmed applicant
        mine = open(EngagementUserActivity.class, null);
        button(row(mine, R.id.recyclerView, 0), R.id.tv_sumbit).performClick();
        details = open(EngagementDetailsActivity.class, shadowOf(mine).getNextStartedActivity());
        TextView complain = button(row(details, R.id.rv_data, 0), R.id.tv_true);
        assertEquals(View.VISIBLE, complain.getVisibility());
        complain(complain);
    }

    @Test
    public void aConfirmedApplicantComplainsWhenThePosterCancels() {
        int id = dateWithBen();
        Vip.<ResultModel.EmptyObject>call(cb -> VipApi.confirm(String.valueOf(ben.getId()), String.valueOf(id), cb));
        // Cancelled by Amy after she confirmed Ben, which is the case in which Ben may complain.
        Vip.<ResultModel.EmptyObject>call(cb -> VipApi.cancelAbout(String.valueOf(id), cb));
        Backend.login(BEN, "secret1");
        EngagementUserActivity mine = open(EngagementUserActivity.class, null);
        // tvJoin opens the list of dates the user signed up for, where Ben finds the cancelled
        // one.
        Vip.tap(mine.findViewById(R.id.tvJoin));
        EngagementUserJoinActivity signed = open(EngagementUserJoinActivity.class, shadowOf(mine).getNextStartedActivity());
        TextView complain = button(row(signed, R.id.recyclerView, 0), R.id.tv_sumbit);
        assertEquals("18-30岁    男    北京市", button(row(signed, R.id.recyclerView, 0), R.id.tvChoice).getText().toString());
        assertEquals("投诉(发布方失约)", complain.getText().toString());
        complain(complain);
        // After a complaint, the same button shows that it has been made.
        assertEquals("已投诉", complain.getText().toString());
    }

    /** Taps the complain button, gives a reason in its dialog and sends it; the dialog closes. */
    private static void complain(TextView button) {
        button.performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_room_name)).setText("对方没有来");
        Vip.withText(reason.getWindow().getDecorView(), "确定").performClick();
        Vip.settle();
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!reason.isShowing());
    }
}
