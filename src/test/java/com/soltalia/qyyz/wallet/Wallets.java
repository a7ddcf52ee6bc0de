package com.soltalia.qyyz.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.soltalia.common.model.ResultModel;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.model.PayOrder;
import com.soltalia.qyyz.net.api.GiftApi;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the wallet tests: money only a test may make, and the taps on dialogs, grids and lists. */
final class Wallets {
    private Wallets() {
    }

    /** Orders `stars` 小心心 for the logged-in user and marks the order paid on the server replacement. */
    static PayOrder paidStars(Backend backend, int stars) {
        Backend.Result<PayOrder> order = new Backend.Result<>();
        GiftApi.createRechargeStarsOrder(stars, 1, order);
        Backend.await(order::finished);
        backend.server.markPaid(order.data.get().getOid());
        return order.data.get();
    }

    /** Logs in as mobile, buys `count` of gift `giftId` and sends them to `to` (a mobile): `to` receives price*count. */
    static void receiveGifts(Backend backend, String mobile, String to, int giftId, int count) {
        Backend.login(Backend.register(mobile, "secret9", "Sender", 1), "secret9");
        paidStars(backend, 5000);
        Backend.Result<ResultModel.EmptyObject> buy = new Backend.Result<>(), send = new Backend.Result<>();
        GiftApi.buyGiftsByType(giftId, count, buy);
        Backend.await(buy::finished);
        GiftApi.sendGiftsByType(to, giftId, count, send);
        Backend.await(send::finished);
    }

    /** Lets the main looper run, frames included. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** A tap; the main looper then runs, which also lets ButterKnife's clicks take the next tap. */
    static void click(View view) {
        view.performClick();
        settle();
    }

    /** Types a count into the number selector of a gift grid's cell. */
    static void pick(GridView grid, int position, int count) {
        settle();
        ViewGroup cell = (ViewGroup) grid.getChildAt(position);
        ((EditText) cell.findViewById(com.soltalia.common.R.id.etAmount)).setText(String.valueOf(count));
    }

    /** Taps the button with this text in the latest dialog. */
    static void tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = find(dialog.getWindow().getDecorView(), text);
        button.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof Button && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger drag over view by dy pixels (down when positive). */
    static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
