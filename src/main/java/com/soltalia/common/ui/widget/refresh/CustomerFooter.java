/*
 * A centred TextView that serves as the pull-up footer of the refresh view library. Each
 * IFooterCallBack state callback swaps in a prompt string, and both the normal and finished states
 * show the pull-up prompt again, so the text is back at its start after every load.
 */
package com.soltalia.common.ui.widget.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.andview.refreshview.callback.IFooterCallBack;
import com.soltalia.common.R;

/**
 * 上拉加载更多的footer，按状态显示提示文字
 */
@SuppressLint("AppCompatCustomView")
public class CustomerFooter extends TextView implements IFooterCallBack {

    public CustomerFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Uses the same refresh_bar_height dimension as the header, so both bars have one minimum
        // height.
        setMinHeight(getResources().getDimensionPixelSize(R.dimen.refresh_bar_height));
        setText(R.string.load_more_pull_up);
    }

    @Override
    public void onStateNormal() {
        setText(R.string.load_more_pull_up);
    }

    @Override
    public void onStateReady() {
        setText(R.string.load_more_release);
    }

    @Override
    public void onStateRefreshing() {
        setText(R.string.load_more_loading);
    }

    @Override
    public void onStateFinish() {
        setText(R.string.load_more_pull_up);
    }
}
