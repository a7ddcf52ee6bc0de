package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 聊天界面定制: the actions under the input, sticker use and the hooks a session calls. It travels
 * to the session screen as an intent extra.
 */
public class SessionCustomization implements Serializable {

    /**
     * 底部按钮区域的按钮
     */
    public ArrayList<BaseAction> actions;

    /**
     * Whether the session offers stickers.
     */
    public boolean withSticker;

    /**
     * A button of the session's "more" area.
     */
    public interface OptionsButton {
        void onClick(Context context, View view, String sessionId);
    }

    /**
     * Passed the results of activities the session started.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * Asked before a message is sent; false keeps it from being sent.
     */
    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }

    /**
     * The attachment for a chosen sticker, or null when the session has none for it.
     */
    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }
}
