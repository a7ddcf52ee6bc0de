/*
 * Binds EngagementUserActivity's rl_back and recyclerView fields and sets a debounced click on
 * tvJoin that calls Join(). unbind() clears these references and the listener once, and a second
 * call throws.
 */
package com.soltalia.qyyz.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

/**
 * Only tvJoin has a listener here, so it is the only view this binding keeps for unbinding.
 */
public class EngagementUserActivity_ViewBinding implements Unbinder {
    private EngagementUserActivity target;

    private View tvJoinView;

    @UiThread
    public EngagementUserActivity_ViewBinding(EngagementUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EngagementUserActivity_ViewBinding(final EngagementUserActivity target, View source) {
        this.target = target;

        // A missing or mistyped view throws IllegalStateException during binding, before any
        // activity code uses the fields.
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        View child;
        child = Utils.findRequiredView(source, R.id.tvJoin, "method 'Join'");
        tvJoinView = child;
        // The debounce stops a fast double tap from starting EngagementUserJoinActivity twice.
        child.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Join();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EngagementUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind call fails at the check above.
        this.target = null;

        target.rl_back = null;
        target.recyclerView = null;

        tvJoinView.setOnClickListener(null);
        tvJoinView = null;
    }
}
