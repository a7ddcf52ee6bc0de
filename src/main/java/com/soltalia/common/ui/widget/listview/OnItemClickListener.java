package com.soltalia.common.ui.widget.listview;

import android.view.View;

/**
 * position is the tag set during binding, which is the adapter position including any header.
 */
public interface OnItemClickListener {

    /**
     * 响应item点击事件
     *
     * @param view     点击的view
     * @param position 点击的位置
     */
    void onItemClicked(View view, int position);

}
