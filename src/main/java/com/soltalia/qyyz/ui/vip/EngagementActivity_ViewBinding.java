/*
 * Connects EngagementActivity's fields and click handler to views in its layout. The constructor
 * looks up rl_back and rv_data and wires tv_sponsor to StartEngaghemnt. unbind undoes all of it
 * and throws if it is called a second time.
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

public class EngagementActivity_ViewBinding implements Unbinder {
  private EngagementActivity target;

  /**
   * Kept so unbind can detach the click listener from tv_sponsor.
   */
  private View view7f090562;

  @UiThread
  public EngagementActivity_ViewBinding(EngagementActivity target) {
    // The one-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EngagementActivity_ViewBinding(final EngagementActivity target, View source) {
    this.target = target;

    View view;
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'recyclerView'", RecyclerView.class);
    // tv_sponsor is only a click target, so it gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_sponsor, "method 'StartEngaghemnt'");
    view7f090562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.StartEngaghemnt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EngagementActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to the activity through the anonymous class.
    view7f090562.setOnClickListener(null);
    view7f090562 = null;
  }
}
