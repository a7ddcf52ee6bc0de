package com.netease.nim.uikit.api;

/**
 * Settings handed to NimUIKit.init.
 */
public class UIKitOptions {

    /**
     * Whether team managers may revoke other members' messages.
     */
    public boolean enableTeamManagerRevokeMsg;

    /**
     * Where the kit keeps its files.
     */
    public String appCacheDir;
}
