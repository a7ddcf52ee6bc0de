/*
 * Assigns the three views of OnlineServiceActivity's layout into its fields and clears them again
 * on unbind.
 */
package com.soltalia.qyyz.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

public class OnlineServiceActivity_ViewBinding implements Unbinder {
  private OnlineServiceActivity target;

  /**
   * Uses the activity window's decor view as the lookup root, so the content view must already be
   * set when this runs.
   */
  @UiThread
  public OnlineServiceActivity_ViewBinding(OnlineServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineServiceActivity_ViewBinding(OnlineServiceActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is of another class, so the layout
    // must hold all three views.
    target.rlback = Utils.findRequiredViewAsType(source, R.id.rlback, "field 'rlback'", RelativeLayout.class);
    target.tvcustomer1 = Utils.findRequiredViewAsType(source, R.id.tvcustomer1, "field 'tvcustomer1'", TextView.class);
    target.tvcustomer2 = Utils.findRequiredViewAsType(source, R.id.tvcustomer2, "field 'tvcustomer2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineServiceActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlback = null;
    target.tvcustomer1 = null;
    target.tvcustomer2 = null;
  }
}
