/*
 * Looks up four required views by id under a root view and assigns them to the matching fields of
 * a MatchmakerListActivity, clearing those fields again on unbind.
 */
package com.soltalia.qyyz.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalia.common.ui.widget.refresh.RefreshView;
import com.soltalia.qyyz.R;

public class MatchmakerListActivity_ViewBinding implements Unbinder {
    private MatchmakerListActivity target;

    @UiThread
    public MatchmakerListActivity_ViewBinding(MatchmakerListActivity target) {
        // Searches from the window's decor view, so the activity's content view has to be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MatchmakerListActivity_ViewBinding(MatchmakerListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, naming
        // the field in the message.
        target.mMMListView = Utils.findRequiredViewAsType(source, R.id.rv_mm_list, "field 'mMMListView'", RecyclerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.xv_refresh, "field 'mRefreshView'", RefreshView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_mm_list_title, "field 'mTitleView'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchmakerListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMMListView = null;
        target.mRefreshView = null;
        target.mTitleView = null;
        target.mEmptyView = null;
    }
}
