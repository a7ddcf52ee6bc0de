/*
 * A single hook that receives an IMMessage to insert.
 */
package com.netease.nim.uikit.api.model.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 最后一条消息接口
 */
public interface ILastMessageProvider {
    void insert(IMMessage message);
}
