/*
 * Calls AppCache.login and checks that AuthPreferences returns the same account, business token
 * and user id. It also checks that AppCache builds a login User whose mobile and token are those
 * values.
 */
package com.soltalia.qyyz;

import static org.junit.Assert.assertEquals;

import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppCacheTest {

    @Test
    public void loginStoresTheSessionThatIsReadBack() {
        // The live module's AppCache is a different class from this package's AppCache and needs a
        // context before preferences can be written.
        com.soltalia.live.AppCache.setContext(RuntimeEnvironment.getApplication());
        // The arguments are account, user id, business token and IM token, as the assertions below
        // show; the IM token is not checked.
        AppCache.login("13800000009", "42", "biz-token", "im-token");

        assertEquals("13800000009", AuthPreferences.getUserAccount());
        assertEquals("biz-token", AuthPreferences.getBusinessToken());
        assertEquals("42", AuthPreferences.getUserId());
        assertEquals("13800000009", AppCache.getAccount());
        User user = AppCache.getInstance().getLoginUser();
        assertEquals("13800000009", user.getMobile());
        assertEquals("biz-token", user.getToken());
    }
}
