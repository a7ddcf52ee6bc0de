/*
 * Binds the five views of the contact-list layout into AbstractContactFragment's fields, and
 * unbind clears them again. No click listeners are attached, so the target is the only reference
 * kept here.
 */
package com.soltalia.qyyz.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalia.common.ui.widget.refresh.RefreshView;
import com.soltalia.qyyz.R;

public class AbstractContactFragment_ViewBinding implements Unbinder {
  private AbstractContactFragment target;

  @UiThread
  public AbstractContactFragment_ViewBinding(AbstractContactFragment target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchView'", EditText.class);
    target.mFriendsListView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mFriendsListView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'mRefreshView'", RefreshView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyView'", TextView.class);
    target.llxitong = Utils.findRequiredViewAsType(source, R.id.llxitong, "field 'llxitong'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractContactFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mFriendsListView = null;
    target.mRefreshView = null;
    target.mEmptyView = null;
    target.llxitong = null;
  }
}
