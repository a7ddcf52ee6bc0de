// Stand-in for the NIM IM SDK's MsgAttachment (com.netease.nimlib.sdk.msg.attachment): the
// attachment of a non-text message.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
