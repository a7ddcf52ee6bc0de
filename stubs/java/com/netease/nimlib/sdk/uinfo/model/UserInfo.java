// Stand-in for the NIM IM SDK's UserInfo (com.netease.nimlib.sdk.uinfo.model): the name and avatar
// shown for an account. Serializable, since app users implementing it travel as intent extras.
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {
    String getAccount();

    String getName();

    String getAvatar();
}
