package com.soltalia.live.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * A chat message row: the layout of its content, then finding its views, then filling them.
 */
public abstract class MsgViewHolderBase {

    protected Context context;
    protected View view;
    protected IMMessage message;

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /**
     * Inflates the row's content layout and finds its views; returns the row.
     */
    public View getView(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(getContentResId(), parent, false);
        inflateContentView();
        return view;
    }

    /**
     * Fills the row with the message.
     */
    public void bind(IMMessage message) {
        this.message = message;
        bindContentView();
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }
}
