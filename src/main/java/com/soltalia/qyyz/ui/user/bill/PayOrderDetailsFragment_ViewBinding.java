/*
 * Fills PayOrderDetailsFragment's eleven bound views from the fragment's root view and nulls them
 * all on unbind. Each lookup throws if its id is missing from the inflated layout. The typed
 * lookups also throw if the view has the wrong class.
 */
package com.soltalia.qyyz.ui.user.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalia.common.ui.widget.refresh.RefreshView;
import com.soltalia.qyyz.R;

public class PayOrderDetailsFragment_ViewBinding implements Unbinder {
  private PayOrderDetailsFragment target;

  @UiThread
  public PayOrderDetailsFragment_ViewBinding(PayOrderDetailsFragment target, View source) {
    this.target = target;

    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'mRefreshView'", RefreshView.class);
    target.mOrdesView = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mOrdesView'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    // The underline views are bound as plain View, so no type check is made for them.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderDetailsFragment target = this.target;
    // Because target is nulled before the fields, a repeated unbind throws rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so a field added to one list must also be
    // added to the other.
    target.mRefreshView = null;
    target.mOrdesView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
  }
}
