// Stand-in for the NIM IM SDK's MsgTypeEnum (com.netease.nimlib.sdk.msg.constant): the kinds of
// message content.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text,
    audio,
    image
}
