/*
 * Binds WalletPageFragment's recycler view, refresh view and empty text to its fields by id under
 * a root view supplied by the caller, and clears all three on unbind.
 */
package com.soltalia.qyyz.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalia.common.ui.widget.refresh.RefreshView;
import com.soltalia.qyyz.R;

public class WalletPageFragment_ViewBinding implements Unbinder {
    private WalletPageFragment target;

    /**
     * There is only this two-argument form; the caller must pass the fragment's inflated root view
     * as source, and each id must exist under it or the lookup throws.
     */
    @UiThread
    public WalletPageFragment_ViewBinding(WalletPageFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView'"); 
        target.recyclerView = Utils.castView(view, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rv_refresh, "field 'mRefreshView'"); 
        target.mRefreshView = Utils.castView(view, R.id.rv_refresh, "field 'mRefreshView'", RefreshView.class);
        view = Utils.findRequiredView(source, R.id.tv_empty, "field 'mEmptyView'"); 
        target.mEmptyView = Utils.castView(view, R.id.tv_empty, "field 'mEmptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletPageFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the fragment's references to the three views so they are not held after the
        // fragment's view hierarchy is gone.
        target.recyclerView = null;
        target.mRefreshView = null;
        target.mEmptyView = null;
    }
}
