/*
 * Binds CollectGiftFragment's RecyclerView from the fragment's root view and releases it on
 * unbind.
 */
package com.soltalia.qyyz.ui.user.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

public class CollectGiftFragment_ViewBinding implements Unbinder {
  private CollectGiftFragment target;

  @UiThread
  public CollectGiftFragment_ViewBinding(CollectGiftFragment target, View source) {
    this.target = target;

    // Throws if rl_list is missing from the inflated layout or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectGiftFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
