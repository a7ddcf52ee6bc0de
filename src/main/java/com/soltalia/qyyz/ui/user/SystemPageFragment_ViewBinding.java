/*
 * Connects SystemPageFragment's three annotated view fields to views found by id under a given
 * root, and clears them again. The constructor fails through Utils when a required id is missing
 * or has the wrong type. unbind nulls the fields and may run only once; a second call throws
 * IllegalStateException.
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

public class SystemPageFragment_ViewBinding implements Unbinder {
  private SystemPageFragment target;

  @UiThread
  public SystemPageFragment_ViewBinding(SystemPageFragment target, View source) {
    this.target = target;

    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'mRefreshView'", RefreshView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.mRefreshView = null;
    target.mEmptyView = null;
    target.recyclerView = null;
  }
}
