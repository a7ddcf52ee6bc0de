package com.soltalia.live.viewholder;

/**
 * A chat message row: the layout of its content, then finding its views, then filling them.
 */
public abstract class MsgViewHolderBase {

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();
}
