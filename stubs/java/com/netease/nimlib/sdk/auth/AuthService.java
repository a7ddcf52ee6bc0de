// Stand-in for the NIM IM SDK's AuthService (com.netease.nimlib.sdk.auth): an in-process sign-in
// that accepts the account/token pairs registered with it and refuses every other pair; an accepted
// login receives the messages sent to the account meanwhile.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import java.util.HashMap;
import java.util.Map;

public class AuthService {

    /** The code of a refused login: the account/token pair is not registered. */
    public static final int CODE_REFUSED = 302;

    private static final Map<String, String> tokens = new HashMap<>();
    private static String account;

    /**
     * Registers an IM account and its token (what the IM server's account registration does).
     */
    public static synchronized void register(String account, String token) {
        tokens.put(account, token);
    }

    /**
     * The account of the last accepted login, or null.
     */
    public static synchronized String getAccount() {
        return account;
    }

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        synchronized (AuthService.class) {
            String token = tokens.get(info.getAccount());
            if (token == null || !token.equals(info.getToken())) {
                return new AbortableFuture<>(null, CODE_REFUSED);
            }
            account = info.getAccount();
        }
        MsgServiceObserve.deliver(account);
        return new AbortableFuture<>(info, AbortableFuture.CODE_SUCCESS);
    }
}
