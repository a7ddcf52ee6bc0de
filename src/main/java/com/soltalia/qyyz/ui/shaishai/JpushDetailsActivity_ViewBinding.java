/*
 * Binds JpushDetailsActivity's RecyclerView field to rc_system_message under the supplied root.
 * unbind nulls that field and may be called only once.
 */
package com.soltalia.qyyz.ui.shaishai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

public class JpushDetailsActivity_ViewBinding implements Unbinder {
  private JpushDetailsActivity target;

  @UiThread
  public JpushDetailsActivity_ViewBinding(JpushDetailsActivity target) {
    // Looks views up under the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JpushDetailsActivity_ViewBinding(JpushDetailsActivity target, View source) {
    this.target = target;

    target.rcSystemMessage = Utils.findRequiredViewAsType(source, R.id.rc_system_message, "field 'rcSystemMessage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JpushDetailsActivity target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcSystemMessage = null;
  }
}
