/*
 * Holds the gift catalogue and the user's gift bag in one eagerly created shared instance. The
 * lists are stored as given and stay null until they are set.
 */
package com.soltalia.live.helper;

import com.soltalia.live.model.Gift;

import java.util.List;

/**
 * The gift catalogue and the login user's gift bag.
 */
public class GiftCache {
    private static final GiftCache instance = new GiftCache();
    private List<Gift> gifts;
    private List<Gift> myGifts;

    public static GiftCache getInstance() {
        return instance;
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }

    /**
     * Returns null until setMyGifts runs. AudienceActivity.chooseGift handles both null and empty.
     */
    public List<Gift> getMyGifts() {
        return myGifts;
    }

    public void setMyGifts(List<Gift> myGifts) {
        this.myGifts = myGifts;
    }
}
