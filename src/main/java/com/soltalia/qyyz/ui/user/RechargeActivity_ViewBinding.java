/*
 * Looks up the recharge screen's views by id under a root view and stores them in
 * RechargeActivity's fields. Taps on tv_ok go to rechargeOk through a debouncing listener. That
 * clicked view is also kept in its own field so unbind can detach the listener. unbind then clears
 * every field it set and works only once.
 */
package com.soltalia.qyyz.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View view7f0800be;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The search starts at the window's decor view, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mGiftRechargeTypeView = Utils.findRequiredViewAsType(source, R.id.rv_recharge_type, "field 'mGiftRechargeTypeView'", RecyclerView.class);
    target.mVipRechargeTypeView = Utils.findRequiredViewAsType(source, R.id.gv_vip_recharge_type, "field 'mVipRechargeTypeView'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mOkView' and method 'rechargeOk'");
    target.mOkView = Utils.castView(view, R.id.tv_ok, "field 'mOkView'", TextView.class);
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeOk();
      }
    });
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // target is nulled before anything is cleared, so a second unbind throws here instead of
    // clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftRechargeTypeView = null;
    target.mVipRechargeTypeView = null;
    target.mOkView = null;
    target.rl_back = null;

    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
  }
}
