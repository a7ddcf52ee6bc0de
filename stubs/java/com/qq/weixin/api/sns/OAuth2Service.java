// Stand-in for WeChat's sign-in service (the HTTPS endpoint api.weixin.qq.com/sns/oauth2/access_token
// that redeems the one-time code of a SendAuth response for an access_token and the user's openid).
// No network here: the WeChat app's side hands out a code for one of its users with issueCode, and
// accessToken redeems that code once; an unknown or used code gets nothing.
package com.qq.weixin.api.sns;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class OAuth2Service {

    public static final class Token {
        public final String accessToken;
        public final String openid;

        Token(String accessToken, String openid) {
            this.accessToken = accessToken;
            this.openid = openid;
        }
    }

    private static final Map<String, String> codes = new HashMap<>(); // code -> openid

    private OAuth2Service() {
    }

    /** The WeChat app's side: a one-time code for the user with this openid. */
    public static synchronized String issueCode(String openid) {
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, openid);
        return code;
    }

    /** The token pair for a code, or null when the code is unknown or already used. */
    public static synchronized Token accessToken(String code) {
        String openid = codes.remove(code);
        return openid == null ? null : new Token(UUID.randomUUID().toString().replace("-", ""), openid);
    }
}
