package com.soltalia.qyyz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.net.api.AuthApi;
import com.soltalia.qyyz.net.model.result.LoginResult;
import com.soltalia.qyyz.net.model.request.RegisterRequest;
import com.soltalia.qyyz.net.utils.HttpRequestUtils;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.util.ReflectionHelpers;

import qyyz.server.QyyzServer;

/**
 * Test helper: runs the server replacement on 127.0.0.1, points the app at it, and waits for
 * Retrofit's answers, which arrive on the (paused) main looper.
 */
public final class Backend {
    public final QyyzServer server = new QyyzServer();

    public static Backend start() {
        // A progress dialog an earlier test left open belongs to a main looper Robolectric has reset.
        ReflectionHelpers.setStaticField(DialogMaker.class, "progressDialog", null);
        // ButterKnife takes the next click only after a main-loop turn that a test may have cut off.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Screens of earlier tests stay registered with the static broadcast manager and would reload too.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        Backend backend = new Backend();
        int port = backend.server.start(0);
        System.setProperty(HttpRequestUtils.API_URL_PROPERTY, "http://127.0.0.1:" + port + "/api/");
        System.setProperty(BusinessUtil.FILE_URL_PROPERTY, "http://127.0.0.1:" + port);
        return backend;
    }

    public void stop() {
        // requests still in flight answer within this test, not on the next test's main looper
        await(() -> true);
        // the app keeps its progress dialog in a static; it must not outlive this test's window
        DialogMaker.dismissProgressDialog();
        server.stop();
        System.clearProperty(HttpRequestUtils.API_URL_PROPERTY);
        System.clearProperty(BusinessUtil.FILE_URL_PROPERTY);
    }

    /** Idles the main looper until done holds and no request is in flight, for at most 10 seconds. */
    public static void await(BooleanSupplier done) {
        Dispatcher calls = ((OkHttpClient) HttpRequestUtils.getDefaultRetrofit().callFactory()).dispatcher();
        long end = System.currentTimeMillis() + 10000;
        while (!(done.getAsBoolean() && calls.runningCallsCount() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs action while reading stdout, and returns the SMS code the server printed for mobile. */
    public static String smsCode(String mobile, Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        Pattern sms = Pattern.compile("SMS " + mobile + ": (\\d+)");
        try {
            action.run();
            await(() -> sms.matcher(printed.toString()).find());
        } finally {
            System.setOut(out);
        }
        Matcher m = sms.matcher(printed.toString());
        m.find();
        return m.group(1);
    }

    /** Registers an account through the app's AuthApi, and returns the mobile. */
    public static String register(String mobile, String password, String nickname, int gender) {
        String code = smsCode(mobile, () -> AuthApi.sendCode(mobile, new Result<>()));
        Result<com.soltalia.qyyz.net.model.result.RegisterResult> done = new Result<>();
        AuthApi.register(RegisterRequest.builder().mobile(mobile).nickname(nickname).gender(gender).age("1990-01-01")
                .password(password).re_password(password).code(code).build(), done);
        await(done::finished);
        assertTrue(done.error, done.ok);
        return mobile;
    }

    /** Logs in through AuthApi and stores the session as LoginActivity does (AppCache.login). */
    public static User login(String mobile, String password) {
        Result<LoginResult> login = new Result<>();
        AuthApi.login(mobile, password, login);
        await(login::finished);
        assertTrue(login.error, login.ok);
        User user = login.data.get().getUserinfo();
        AppCache.getInstance().setLoginUser(user);
        AppCache.login(user.getMobile(), String.valueOf(user.getId()), user.getToken(), login.data.get().getWytoken());
        return user;
    }

    /** A ResponseCallback that keeps what it was told. */
    public static class Result<T> implements ResponseCallback<T> {
        public final AtomicReference<T> data = new AtomicReference<>();
        public volatile boolean ok;
        public volatile int code;
        public volatile String error;
        public volatile Throwable throwable;
        private volatile boolean finished;

        @Override
        public void onSuccess(T t) {
            data.set(t);
            ok = true;
            finished = true;
        }

        @Override
        public void onFailure(int code, String errorMsg, Throwable throwable) {
            this.code = code;
            this.error = errorMsg;
            this.throwable = throwable;
            finished = true;
        }

        public boolean finished() {
            return finished;
        }
    }
}
