package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;

/**
 * 群信息提供者
 */
public interface TeamProvider {
    /**
     * The team with this id, or null when it is unknown.
     */
    Team getTeamById(String teamId);
}
