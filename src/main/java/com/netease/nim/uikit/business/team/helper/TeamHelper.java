package com.netease.nim.uikit.business.team.helper;

/**
 * 群相关的帮助方法
 */
public class TeamHelper {

    /**
     * The nickname an account uses in a team, or null. This app opens P2P sessions only and its IM
     * service keeps no teams, so no team nickname is ever known.
     */
    public static String getTeamNick(String tid, String account) {
        return null;
    }
}
