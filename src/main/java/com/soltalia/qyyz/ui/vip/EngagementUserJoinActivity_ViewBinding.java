/*
 * Looks up four required views by id under a root view and stores them in the matching fields of
 * an EngagementUserJoinActivity, then nulls those fields again on unbind, so the activity must not
 * use them afterwards.
 */
package com.soltalia.qyyz.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

public class EngagementUserJoinActivity_ViewBinding implements Unbinder {
    private EngagementUserJoinActivity target;

    @UiThread
    public EngagementUserJoinActivity_ViewBinding(EngagementUserJoinActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EngagementUserJoinActivity_ViewBinding(EngagementUserJoinActivity target, View source) {
        this.target = target;

        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tvJoin, "field 'tvJoin'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EngagementUserJoinActivity target = this.target;
        // Unbinding twice throws, because the target reference is dropped on the first call and
        // this check sees null on the second.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_back = null;
        target.recyclerView = null;
        target.tvJoin = null;
        target.tvName = null;
    }
}
