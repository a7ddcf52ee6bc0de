package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The logged-in account's IM friends, by account. The app keeps its follow lists on its own
 * server; its IM service holds no friend relations, so the cache stays empty after each build.
 */
public class FriendDataCache {

    private static final FriendDataCache instance = new FriendDataCache();

    private final Map<String, Friend> friends = new LinkedHashMap<>();

    public static FriendDataCache getInstance() {
        return instance;
    }

    /**
     * Drops the friends of the account logged in before.
     */
    synchronized void clear() {
        friends.clear();
    }

    public synchronized List<String> getMyFriendAccounts() {
        return new ArrayList<>(friends.keySet());
    }

    public synchronized int getMyFriendCounts() {
        return friends.size();
    }

    public synchronized Friend getFriendByAccount(String account) {
        return friends.get(account);
    }

    public synchronized boolean isMyFriend(String account) {
        return friends.containsKey(account);
    }
}
