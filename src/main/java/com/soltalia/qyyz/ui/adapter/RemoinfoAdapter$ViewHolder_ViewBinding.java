/*
 * Binds RemoinfoAdapter.ViewHolder's three view fields for ButterKnife. The constructor looks up
 * image, tvName and tvState in the row view by id and fails if one is missing or of another type.
 * unbind sets the fields back to null and may run only once: a second call throws
 * IllegalStateException because target was already cleared.
 */
package com.soltalia.qyyz.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

public class RemoinfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RemoinfoAdapter.ViewHolder target;

  @UiThread
  public RemoinfoAdapter$ViewHolder_ViewBinding(RemoinfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoinfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvName = null;
    target.tvState = null;
  }
}
