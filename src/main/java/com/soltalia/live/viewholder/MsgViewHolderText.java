/*
 * Fills a text message row. inflateContentView finds the body TextView once the base class has
 * inflated nim_message_item_text. bindContentView then sets the message content and aligns it by
 * sender.
 */
package com.soltalia.live.viewholder;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.soltalia.live.R;

/**
 * A text message: its text, on the right when the logged-in account sent it.
 */
public class MsgViewHolderText extends MsgViewHolderBase {

    private TextView bodyTextView;

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        bodyTextView.setText(message.getContent());
        // TextUtils.equals treats two nulls as equal, so a message with no sender, while no
        // account is logged in, is aligned to the end.
        bodyTextView.setGravity(TextUtils.equals(message.getFromAccount(), NimUIKit.getAccount()) ? Gravity.END : Gravity.START);
    }
}
