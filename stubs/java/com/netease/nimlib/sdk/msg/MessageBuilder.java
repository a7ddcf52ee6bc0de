// Stand-in for the NIM IM SDK's MessageBuilder (com.netease.nimlib.sdk.msg): builds an outgoing
// message from the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class MessageBuilder {

    private MessageBuilder() {
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new IMMessage(sessionId, sessionType, AuthService.getAccount(), MsgTypeEnum.text, text,
                System.currentTimeMillis());
    }
}
