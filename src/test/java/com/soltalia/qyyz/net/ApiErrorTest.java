/*
 * Drives the client API classes (AuthApi, UserApi) against a Backend server started fresh for each
 * test and checks what reaches the callback. That covers a successful login, a failed login,
 * requests with a missing or bad token, an empty response body and a port where nothing listens.
 * Each call hands the API a Backend.Result, and Backend.await blocks until the callback has filled
 * it in. The last two tests point the base URL at their own endpoint through the HttpRequestUtils
 * system property.
 */
package com.soltalia.qyyz.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.soltalia.common.model.ResultModel;
import com.soltalia.live.AppCache;
import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.net.api.AuthApi;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.net.model.result.LoginResult;
import com.soltalia.qyyz.net.utils.HttpRequestUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The net/api layer against the server replacement: the answers and failures screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ApiErrorTest {
    private Backend backend;

    @Before
    public void setUp() {
        // Gives the app-wide cache the Robolectric application before any API call runs in this
        // test.
        AppCache.setContext(RuntimeEnvironment.getApplication());
        // Started before each test and stopped after it, so every test registers its own users on
        // a newly started server.
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void loginAnswersTheSessionAndTokenBearingCallsUseIt() {
        Backend.register("13800000001", "secret1", "Alice", 2);
        Backend.Result<LoginResult> login = new Backend.Result<>();
        // The login call is asynchronous, so login stays unfilled until Backend.await sees its
        // finished flag.
        AuthApi.login("13800000001", "secret1", login);
        Backend.await(login::finished);
        assertTrue(login.ok);
        User user = login.data.get().getUserinfo();
        assertEquals("13800000001", user.getCcid());
        assertNotNull(login.data.get().getWytoken());

        // The profile query sends whatever business token is saved in preferences, so the login's
        // token has to be stored before the call.
        AuthPreferences.saveBusinessToken(user.getToken());
        Backend.Result<User> profile = new Backend.Result<>();
        UserApi.queryUserProfile(profile);
        Backend.await(profile::finished);
        assertEquals("Alice", profile.data.get().getNickname());
    }

    @Test
    public void serverFailureReachesOnFailureWithItsMessage() {
        Backend.register("13800000002", "secret2", "Bob", 1);
        Backend.Result<LoginResult> login = new Backend.Result<>();
        // The password differs from the one registered, so the server's failure message, rather
        // than a generic one, must reach the callback as login.error.
        AuthApi.login("13800000002", "wrong", login);
        Backend.await(login::finished);
        assertFalse(login.ok);
        assertEquals("密码错误", login.error);
    }

    @Test
    public void missingOrWrongTokenIsRefused() {
        // Both a null token and a malformed one must be turned away with HTTP 401.
        for (String token : new String[]{null, "not-a-token"}) {
            AuthPreferences.saveBusinessToken(token);
            Backend.Result<User> profile = new Backend.Result<>();
            UserApi.queryUserProfile(profile);
            Backend.await(profile::finished);
            assertFalse(profile.ok);
            assertEquals(401, profile.code);
        }
    }

    @Test
    public void emptyBodyIsReportedAsNoMoreData() throws Exception {
        // Port 0 makes the system pick a free port, which is then read back from the server's
        // address.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            // With a length of -1, HttpServer sends the 200 status with no body at all.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        // Points the API base URL at the empty server, so the profile request gets the empty
        // answer instead of reaching Backend.
        System.setProperty(HttpRequestUtils.API_URL_PROPERTY, "http://127.0.0.1:" + empty.getAddress().getPort() + "/api/");
        try {
            Backend.Result<User> profile = new Backend.Result<>();
            UserApi.queryUserProfile(profile);
            Backend.await(profile::finished);
            // The empty body is expected to come back with code 0 and the no-more-data message.
            assertEquals(0, profile.code);
            assertEquals("无更多数据", profile.error);
        } finally {
            empty.stop(0);
        }
    }

    @Test
    public void unreachableServerGivesTheExceptionResult() throws Exception {
        int port;
        // Opening and closing a socket on port 0 yields a port that was free a moment ago and now
        // has no listener, so the request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(HttpRequestUtils.API_URL_PROPERTY, "http://127.0.0.1:" + port + "/api/");
        Backend.Result<User> profile = new Backend.Result<>();
        UserApi.queryUserProfile(profile);
        Backend.await(profile::finished);
        // A connection failure is expected to produce ResultModel.EXCEPTION_RESULT's code and
        // message and to keep the thrown exception.
        assertEquals(ResultModel.EXCEPTION_RESULT.getCode(), profile.code);
        assertEquals(ResultModel.EXCEPTION_RESULT.getMsg(), profile.error);
        assertNotNull(profile.throwable);
    }
}
