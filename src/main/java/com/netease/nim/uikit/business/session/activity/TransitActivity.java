/*
 * Opens a point-to-point chat with a fixed account and closes itself at once, so it serves only as
 * a hop into the chat screen. The chat uses a static SessionCustomization that is built on first
 * use and then shared. It has an empty action list and stickers enabled. Its send filter runs
 * local anti-spam on each outgoing message, and that check can rewrite, block or flag the message
 * before it is sent.
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;

import java.util.ArrayList;

public class TransitActivity extends Activity {

    /**
     * Built on the first getP2pCustomization call and reused by every later one.
     */
    private static SessionCustomization p2pCustomization;
    public static final boolean USE_LOCAL_ANTISPAM = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NimUIKit.startChatting(this, "10000000000", SessionTypeEnum.P2P, getP2pCustomization(),null,"");

        // Finishing right after starting the chat keeps this activity off the back stack.
        finish();
    }


    public static SessionCustomization getP2pCustomization() {
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization() {
                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }

                @Override
                public boolean isAllowSendMessage(IMMessage message) {
                    // The constant is true, so every outgoing message goes through
                    // checkLocalAntiSpam.
                    if (!USE_LOCAL_ANTISPAM) {
                        return true;
                    } else {
                        return checkLocalAntiSpam(message);
                    }
                }

                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    return null;
                }
            };

            // 定制底部按钮区域
            ArrayList<BaseAction> actions = new ArrayList<>();
            p2pCustomization.actions = actions;

            // 定制 Sticker Attachment 解析(如果使用了贴图消息)
            p2pCustomization.withSticker = true;

            // 定制化单聊界面的更多页面
            ArrayList<SessionCustomization.OptionsButton> buttons = new ArrayList<>();
            SessionCustomization.OptionsButton cloudMsg = new SessionCustomization.OptionsButton() {

                @Override
                public void onClick(Context context, View view, String sessionId) {
                }
            };
        }

        return p2pCustomization;
    }

    // 本地反垃圾检查
    private static boolean checkLocalAntiSpam(IMMessage message) {
        LocalAntiSpamResult result = NIMClient.getService(MsgService.class).checkLocalAntiSpam(message.getContent(), "**");
        int operator;
        // A null result is treated as operator 0, which falls to the default branch and lets the
        // message through.
        if (result == null)
            operator = 0;
        else
            operator = result.getOperator();

        switch (operator) {
            // Operator 1 replaces the content with the checked text and sends it, 2 blocks the
            // message, 3 sends it flagged as client anti-spam, and any other value sends it
            // unchanged.
            case 1:
                message.setContent(result.getContent());
                return true;
            case 2:
                return false;
            case 3:
                message.setClientAntiSpam(true);
                return true;
            default:
                return true;
        }
    }
}
