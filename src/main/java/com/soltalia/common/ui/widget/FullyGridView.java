/*
 * GridView that measures to the full height of all its rows instead of a scrollable window.
 */
package com.soltalia.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 按全部内容高度展开的GridView
 */
public class FullyGridView extends GridView {
    public FullyGridView(Context context) {
        super(context);
    }

    public FullyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two
        // bits store the mode. AT_MOST with that size lets GridView report the summed height of
        // every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
