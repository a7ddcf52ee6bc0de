/*
 * Looks up the gift details screen's list and back button and assigns them to the activity's
 * fields. unbind clears those fields and may run only once.
 */
package com.soltalia.qyyz.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

public class MyGIftDetailsActivity_ViewBinding implements Unbinder {
  private MyGIftDetailsActivity target;

  @UiThread
  public MyGIftDetailsActivity_ViewBinding(MyGIftDetailsActivity target) {
    // Uses the window's decor view as the search root, so both ids must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGIftDetailsActivity_ViewBinding(MyGIftDetailsActivity target, View source) {
    this.target = target;

    target.rcSystemMessage = Utils.findRequiredViewAsType(source, R.id.rc_system_message, "field 'rcSystemMessage'", RecyclerView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGIftDetailsActivity target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcSystemMessage = null;
    target.rl_back = null;
  }
}
