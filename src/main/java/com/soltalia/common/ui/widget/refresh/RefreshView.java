/*
 * Configures the XRefreshView pull-to-refresh container. Pull-up loading is enabled and automatic
 * refresh is disabled. The smiley header and custom footer replace the default views, and a pinned
 * time is set. Both constructors run the same setup.
 */
package com.soltalia.common.ui.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.andview.refreshview.XRefreshView;

/**
 * 自定义刷新控件，内嵌使用自定义的header/footer view
 */
public class RefreshView extends XRefreshView {
    public RefreshView(Context context) {
        super(context);
        init(context);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setPullLoadEnable(true);
        setAutoRefresh(false);
        //设置header
        setCustomHeaderView(new SmileyHeaderView(context));
        //设置footer
        setCustomFooterView(new CustomerFooter(context));
        //静止上拉/下拉恢复
        setPinnedTime(1500);
    }
}
