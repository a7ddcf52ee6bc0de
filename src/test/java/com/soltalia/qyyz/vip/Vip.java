package com.soltalia.qyyz.vip;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.model.PayOrder;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.net.api.GiftApi;
import com.soltalia.qyyz.net.api.VipApi;
import com.soltalia.qyyz.net.utils.HttpRequestUtils;
import com.soltalia.qyyz.ui.MainActivity;
import com.soltalia.qyyz.ui.vip.VipFragment;

import java.util.function.Consumer;


import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;

/** Shared steps of the VIP tab's tests: accounts, matchmakers, stars, membership, the tab, pulls. */
final class Vip {
    private Vip() {
    }

    /** Registers and logs in; the session is this user's until the next login. */
    static User user(String mobile, String nickname, int gender) {
        return Backend.login(Backend.register(mobile, "secret1", nickname, gender), "secret1");
    }

    /** Calls the API as the logged-in user and waits for its answer, which must be a success. */
    static <T> T call(Consumer<ResponseCallback<T>> request) {
        Backend.Result<T> result = new Backend.Result<>();
        request.accept(result);
        Backend.await(result::finished);
        assertTrue(result.error, result.ok);
        return result.data.get();
    }

    /** A new user who opens a room of the given name (left logged in). */
    static User matchmaker(String mobile, String nickname, String room) {
        User user = user(mobile, nickname, 2);
        Vip.<ResultModel.EmptyObject>call(cb -> VipApi.beMatchmaker(room, null, cb));
        return user;
    }

    /** The logged-in user buys stars; the billing service reports the order paid. */
    static void stars(Backend backend, int count) {
        PayOrder order = call(cb -> GiftApi.createRechargeStarsOrder(count, 1, cb));
        assertTrue(backend.server.markPaid(order.getOid()));
    }

    /** The logged-in user buys a month of membership and logs in again, as a member. */
    static void member(Backend backend, String mobile) {
        PayOrder order = call(cb -> VipApi.createRechargeVipOrder(1, cb));
        assertTrue(backend.server.markPaid(order.getOid()));
        Backend.login(mobile, "secret1");
    }

    /** The main screen on its VIP tab, once the tab's first page has come. */
    static VipFragment vipTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> true);
        main.findViewById(com.soltalia.qyyz.R.id.rb_tab_vip).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VipFragment) {
                settle();
                return (VipFragment) f;
            }
        }
        throw new AssertionError("no VIP tab");
    }

    /** Waits until no API call is under way and the answers, and the calls they make, have been handled. */
    static void settle() {
        OkHttpClient client = (OkHttpClient) HttpRequestUtils.getDefaultRetrofit().callFactory();
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            if (client.dispatcher().runningCallsCount() > 0) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            return client.dispatcher().runningCallsCount() == 0;
        });
    }

    /**
     * Taps a view. ButterKnife's click handlers take the next tap only after the main looper has run
     * once (their reset is posted), so the looper runs after each tap.
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under root that shows exactly this text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger drags the view by dy pixels (down when positive) and lets go. */
    static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        int y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
