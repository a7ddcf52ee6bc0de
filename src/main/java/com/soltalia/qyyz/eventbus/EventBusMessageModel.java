package com.soltalia.qyyz.eventbus;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * EventBus 消息，type 取 EventType 中的值
 */
@Getter
@AllArgsConstructor
public class EventBusMessageModel {
    private int type;
}
