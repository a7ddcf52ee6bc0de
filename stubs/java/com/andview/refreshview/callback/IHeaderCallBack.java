// Stand-in for XRefreshView's IHeaderCallBack (com.andview.refreshview, not served): the states a
// custom header view is told about.
package com.andview.refreshview.callback;

public interface IHeaderCallBack {

    /** Pulled less than the header's height: releasing now does not refresh. */
    void onStateNormal();

    /** Pulled past the header's height: releasing now refreshes. */
    void onStateReady();

    void onStateRefreshing();

    void onStateFinish();
}
