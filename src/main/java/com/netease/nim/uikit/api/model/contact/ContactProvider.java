package com.netease.nim.uikit.api.model.contact;

import java.util.List;

/**
 * 好友信息提供者
 */
public interface ContactProvider {

    List<String> getUserInfoOfMyFriends();

    int getMyFriendsCount();

    /**
     * The alias given to a friend, or null.
     */
    String getAlias(String account);

    boolean isMyFriend(String account);
}
