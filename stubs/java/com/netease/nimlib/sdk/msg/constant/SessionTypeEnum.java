// Stand-in for the NIM IM SDK's SessionTypeEnum (com.netease.nimlib.sdk.msg.constant): the kinds of
// conversation.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P,
    Team
}
