package com.soltalia.qyyz.im;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.TransitActivity;

/**
 * The chat customizations of the app: the P2P one is the uikit's.
 */
public class SessionUtil {

    public static SessionCustomization getP2pCustomization() {
        return TransitActivity.getP2pCustomization();
    }
}
