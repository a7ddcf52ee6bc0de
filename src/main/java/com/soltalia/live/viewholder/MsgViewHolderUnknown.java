/*
 * Message view holder that shows one fixed layout and binds no message data, so every message it
 * renders looks the same.
 */
package com.soltalia.live.viewholder;

import com.soltalia.live.R;

public class MsgViewHolderUnknown extends MsgViewHolderBase {

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_unknown;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {

    }
}
