/*
 * Wires ShaiShaiFragment's view fields to views found under a given root view, and routes clicks
 * on the publish row to the fragment's publish method. The constructor looks up each view by id
 * and stores it straight into the fragment, so it must run after the layout exists and before the
 * fragment reads those fields. unbind later nulls the same fields and detaches the click listener,
 * and it may run only once.
 */
package com.soltalia.qyyz.ui.shaishai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalia.common.ui.widget.NumberSelectorView;
import com.soltalia.common.ui.widget.refresh.RefreshView;
import com.soltalia.qyyz.R;

public class ShaiShaiFragment_ViewBinding implements Unbinder {
  private ShaiShaiFragment target;

  /**
   * Kept so that unbind can remove the click listener from the publish row; it is set in the
   * constructor.
   */
  private View llPublishView;

  @UiThread
  public ShaiShaiFragment_ViewBinding(final ShaiShaiFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field when the id is not under source
    // or the view has a different type, so a layout without one of these ids fails here instead of
    // leaving a null field behind.
    target.mShaiShaiListView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mShaiShaiListView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'mRefreshView'", RefreshView.class);
    target.gift_layout = Utils.findRequiredViewAsType(source, R.id.gift_layout, "field 'gift_layout'", RelativeLayout.class);
    target.giftView = Utils.findRequiredViewAsType(source, R.id.gift_grid_view, "field 'giftView'", GridView.class);
    target.tvXinNum = Utils.findRequiredViewAsType(source, R.id.tvXinNum, "field 'tvXinNum'", TextView.class);
    target.tv_recharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.nsv_count = Utils.findRequiredViewAsType(source, R.id.nsv_count, "field 'nsv_count'", NumberSelectorView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.llSend, "field 'llSend'", RelativeLayout.class);
    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.editTextMessage, "field 'editTextMessage'", EditText.class);
    target.buttonSendMessage = Utils.findRequiredViewAsType(source, R.id.buttonSendMessage, "field 'buttonSendMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_publish, "method 'publish'");
    llPublishView = view;
    // The debouncing listener drops further clicks that arrive before the main thread has run its
    // next queued task, so a fast double tap calls publish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind call
    // fails at once with the exception instead of clearing the fields again.
    ShaiShaiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShaiShaiListView = null;
    target.mRefreshView = null;
    target.gift_layout = null;
    target.giftView = null;
    target.tvXinNum = null;
    target.tv_recharge = null;
    target.tv_send = null;
    target.nsv_count = null;
    target.ll_content = null;
    target.llSend = null;
    target.editTextMessage = null;
    target.buttonSendMessage = null;

    // Removing the listener drops the reference that the anonymous listener holds to the fragment
    // through the view.
    llPublishView.setOnClickListener(null);
    llPublishView = null;
  }
}
