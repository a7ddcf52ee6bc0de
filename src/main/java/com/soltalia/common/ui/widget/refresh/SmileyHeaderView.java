/*
 * A centred TextView that serves as the pull-down header of the refresh view library. The library
 * calls the IHeaderCallBack state methods as the pull goes on, and each one replaces the text with
 * the matching prompt.
 */
package com.soltalia.common.ui.widget.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.soltalia.common.R;

/**
 * 下拉刷新的header，按状态显示提示文字
 */
@SuppressLint("AppCompatCustomView")
public class SmileyHeaderView extends TextView implements IHeaderCallBack {

    public SmileyHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinHeight(getResources().getDimensionPixelSize(R.dimen.refresh_bar_height));
        // Starts with the pull-down prompt, so the header reads correctly before any state
        // callback.
        setText(R.string.refresh_pull_down);
    }

    @Override
    public void onStateNormal() {
        setText(R.string.refresh_pull_down);
    }

    @Override
    public void onStateReady() {
        setText(R.string.refresh_release);
    }

    @Override
    public void onStateRefreshing() {
        setText(R.string.refresh_refreshing);
    }

    @Override
    public void onStateFinish() {
        // Unlike the footer, finishing shows a success text, which stays until onStateNormal runs
        // for the next pull.
        setText(R.string.refresh_success);
    }
}
