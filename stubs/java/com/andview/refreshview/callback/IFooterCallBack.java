// Stand-in for XRefreshView's IFooterCallBack (com.andview.refreshview, not served): the states a
// custom footer view is told about.
package com.andview.refreshview.callback;

public interface IFooterCallBack {

    /** Pulled less than the footer's height: releasing now does not load more. */
    void onStateNormal();

    /** Pulled past the footer's height: releasing now loads more. */
    void onStateReady();

    void onStateRefreshing();

    void onStateFinish();
}
