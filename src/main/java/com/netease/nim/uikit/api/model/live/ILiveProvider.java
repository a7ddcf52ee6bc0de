/*
 * Operations a host supplies for live features: user status and balance, ticket purchase, sending
 * gifts, gift files, recharge, profiles and wheat requests, with results through ICallback.
 */
package com.netease.nim.uikit.api.model.live;

import java.io.File;

/**
 * 直播相关接口
 */

public interface ILiveProvider {

    /**
     * VIP还是普通用户
     */
    boolean isVip();

    /**
     * 获取账号余额
     */
    int getStars();

    void buyTicket(int price, final ICallback callback);

    void send(String account, int giftId, int count, final ICallback callback);

    File getGiftFile(int count);

    void recharge();

    void userProfile(String account);

    void applyUpperWheat(int state, ICallback callback);

    void queryMyGifts();
}
