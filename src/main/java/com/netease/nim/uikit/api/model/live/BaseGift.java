/*
 * Exposes a gift's numeric id and count.
 */
package com.netease.nim.uikit.api.model.live;

/**
 * 礼物接口
 */

public interface BaseGift {
    int getId();

    int getCount();
}
