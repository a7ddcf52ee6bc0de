/*
 * Binds VipFragment's four annotated views: the constructor looks each one up in the inflated
 * layout and assigns it, failing if a view is missing or of the wrong type, and unbind clears them
 * again.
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

public class VipFragment_ViewBinding implements Unbinder {
  private VipFragment target;

  @UiThread
  public VipFragment_ViewBinding(VipFragment target, View source) {
    this.target = target;

    // Each lookup passes the field's name, so a failure reports which view was not found.
    target.mMatchmakerListView = Utils.findRequiredViewAsType(source, R.id.rv_matchmaker_list, "field 'mMatchmakerListView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.xv_refresh, "field 'mRefreshView'", RefreshView.class);
    target.mLocationView = Utils.findRequiredViewAsType(source, R.id.tv_vip_location, "field 'mLocationView'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchmakerListView = null;
    target.mRefreshView = null;
    target.mLocationView = null;
    target.mEmptyView = null;
  }
}
