/*
 * Robolectric test of the referral screen. Sign-ups go straight to the register endpoint, as the
 * referral link's page would send them, so parent_id links each new user to its referrer. Amy
 * refers Bob and Carl, and Bob refers Dan, giving two levels under Amy. The test then logs in as
 * Amy again, opens the screen from the Mine tab, and checks the totals, the list, the QR link and
 * both share actions.
 */
package com.soltalia.qyyz.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.net.api.AuthApi;
import com.soltalia.qyyz.net.utils.HttpRequestUtils;
import com.soltalia.qyyz.ui.extension.MineExtensionActivity;
import com.soltalia.qyyz.ui.user.MineFragment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Referrals (MineExtensionActivity). */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {
    private Backend backend;

    @Before
    public void setUp() {
        Mine.reset();
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Signs up through the referral link's web page (outside the app), which sends parent_id. */
    private static int signUpByLink(String mobile, String nickname, int parentId) throws IOException {
        // Backend.smsCode runs the send call and returns the code the backend issued for this
        // mobile.
        String code = Backend.smsCode(mobile, () -> AuthApi.sendCode(mobile, new Backend.Result<>()));
        // Only the nickname is URL-encoded; the other values are passed as plain digits or ASCII.
        String form = "mobile=" + mobile + "&nickname=" + URLEncoder.encode(nickname, "UTF-8") + "&gender=1&age=30"
                + "&password=secret1&re_password=secret1&code=" + code + "&parent_id=" + parentId;
        // The API base URL is read from the system property named by
        // HttpRequestUtils.API_URL_PROPERTY.
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty(HttpRequestUtils.API_URL_PROPERTY)
                + "Personcenter/register").openConnection();
        // Enabling output makes HttpURLConnection send a POST with the form as its body.
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code completes the request; any status but 200 fails the test.
        assertEquals(200, http.getResponseCode());
        http.disconnect();
        // Logging in as the new user is how its id is obtained, and it leaves that user logged in.
        return Backend.login(mobile, "secret1").getId();
    }

    @Test
    public void referralsShowCodeTotalsListAndShare() throws IOException {
        Backend.register("13900000104", "secret1", "Amy", 2);
        int amy = Backend.login("13900000104", "secret1").getId();
        int bob = signUpByLink("13900000105", "Bob", amy);
        signUpByLink("13900000106", "Carl", amy);
        signUpByLink("13900000107", "Dan", bob);
        // signUpByLink left the last new user logged in, so Amy logs in again before the tab is
        // opened.
        User me = Backend.login("13900000104", "secret1");

        MineFragment mine = Mine.open();
        mine.getView().findViewById(R.id.rl_mine_recommend_friend).performClick();
        MineExtensionActivity screen = Robolectric.buildActivity(MineExtensionActivity.class,
                shadowOf(mine.getActivity()).getNextStartedActivity()).setup().get();
        // 3 counts Bob, Carl and Dan; the next lines split it into 2 direct and 1 through Bob.
        Backend.await(() -> ((TextView) screen.findViewById(R.id.tvAll)).getText().toString().equals("3人"));
        assertEquals("2人", ((TextView) screen.findViewById(R.id.tvtuij1)).getText().toString());
        assertEquals("1人", ((TextView) screen.findViewById(R.id.tvtuij2)).getText().toString());
        assertEquals("已推广2人", ((TextView) screen.findViewById(R.id.tvNum)).getText().toString());
        RecyclerView list = Mine.laidOut(screen.findViewById(R.id.rvReacarch));
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText()).append(' ');
        }
        // Rows are read in child order, and the trailing space comes from appending one after each
        // name.
        assertEquals("Bob Carl Dan ", names.toString());

        String link = "http://register.example/?parent_id=" + me.getId();
        assertEquals(link, Mine.qr((ImageView) screen.findViewById(R.id.ivImageMa)));
        screen.findViewById(R.id.llShare1).performClick();
        // The first share's toast carries the link; the second's carries a 600x600 image marker.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(link));
        screen.findViewById(R.id.llShare2).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("[图片 600x600]"));
    }
}
