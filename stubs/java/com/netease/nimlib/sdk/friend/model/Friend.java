// Stand-in for the NIM IM SDK's Friend (com.netease.nimlib.sdk.friend.model): a friend relation.
package com.netease.nimlib.sdk.friend.model;

public interface Friend {
    String getAlias();
}
