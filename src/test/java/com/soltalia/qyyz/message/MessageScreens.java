package com.soltalia.qyyz.message;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltalia.common.model.ResultModel;
import com.soltalia.live.inject.FlavorDependent;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.ui.MainActivity;
import com.soltalia.qyyz.ui.message.MessageFragment;
import com.soltalia.qyyz.ui.user.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Test helper: the login screen, the main screen's message tab and its lists. */
final class MessageScreens {
    private MessageScreens() {
    }

    /** Follows the user as the logged-in user. */
    static void follow(int userId) {
        Backend.Result<ResultModel.EmptyObject> done = new Backend.Result<>();
        UserApi.addFocus(userId, done);
        Backend.await(done::finished);
    }

    /** Logs in on the login screen and opens the main screen it starts. */
    static MainActivity logIn(String mobile, String password) {
        FlavorDependent.getInstance().setMainClass(MainActivity.class); // what the welcome screen sets
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_pn)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        Backend.await(login::isFinishing);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Shows the message tab of the main screen. */
    static MessageFragment messageTab(MainActivity main) {
        main.findViewById(R.id.rb_tab_message).performClick();
        return child(main.getSupportFragmentManager().getFragments(), MessageFragment.class);
    }

    static <T extends Fragment> T child(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not found");
    }

    /** The texts of the view with that id in each shown row of the list. */
    static List<String> rows(View list, int id) {
        RecyclerView recycler = (RecyclerView) list;
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            texts.add(((TextView) recycler.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Pulls the refresh view down far enough to refresh. */
    static void pullDown(View refreshView) {
        long t = SystemClock.uptimeMillis();
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500, 0));
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 1000, 0));
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 1000, 0));
    }
}
