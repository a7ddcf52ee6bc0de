/*
 * Binds HomeFragment's annotated fields to views from the inflated layout and routes clicks on the
 * search icon to HomeFragment.search() through a debouncing listener. The constructor throws if a
 * required view is absent or has the wrong type. unbind reverses every binding and may be called
 * only once.
 */
package com.soltalia.qyyz.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalia.common.ui.widget.refresh.RefreshView;
import com.soltalia.qyyz.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Keeps the search icon view so unbind can detach its click listener.
   */
  private View view2131296728;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mOppositeSexListView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mOppositeSexListView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'mRefreshView'", RefreshView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyView'", TextView.class);
    target.rlback = Utils.findRequiredViewAsType(source, R.id.rlback, "field 'rlback'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    view2131296728 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so search()
    // cannot open the search screen twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after the binding is released.
    target.mOppositeSexListView = null;
    target.mRefreshView = null;
    target.mEmptyView = null;
    target.rlback = null;

    view2131296728.setOnClickListener(null);
    view2131296728 = null;
  }
}
