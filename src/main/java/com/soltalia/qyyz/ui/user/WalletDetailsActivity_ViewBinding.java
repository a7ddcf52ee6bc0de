/*
 * Binds WalletDetailsActivity's recycler view and back layout to its fields by id, attaches no
 * click listeners, and clears both fields on unbind.
 */
package com.soltalia.qyyz.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

public class WalletDetailsActivity_ViewBinding implements Unbinder {
    private WalletDetailsActivity target;

    /**
     * Searches the window's decor view, so the activity's content view must be set before this
     * runs.
     */
    @UiThread
    public WalletDetailsActivity_ViewBinding(WalletDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletDetailsActivity_ViewBinding(WalletDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under source or holds a widget of a different
        // type than the field.
        view = Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView'"); 
        target.recyclerView = Utils.castView(view, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rlback, "field 'rlback'"); 
        target.rlback = Utils.castView(view, R.id.rlback, "field 'rlback'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletDetailsActivity target = this.target;
        // Throws on a second unbind, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.rlback = null;

    }
}
