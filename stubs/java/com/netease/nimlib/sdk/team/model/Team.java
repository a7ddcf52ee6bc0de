// Stand-in for the NIM IM SDK's Team (com.netease.nimlib.sdk.team.model): a group conversation.
package com.netease.nimlib.sdk.team.model;

public interface Team {
    String getIcon();
}
