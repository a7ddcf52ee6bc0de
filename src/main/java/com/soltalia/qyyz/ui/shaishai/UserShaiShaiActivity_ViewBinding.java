/*
 * Binds UserShaiShaiActivity's view fields to the views of its layout and clears them again on
 * unbind. It sets the same fields as the fragment binding in this package, adds llEmpty, and
 * installs no click handlers. The single-argument constructor searches the activity window's decor
 * view, so setContentView must already have run. A missing or wrongly typed view stops
 * construction with an exception.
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
import butterknife.internal.Utils;

import com.soltalia.common.ui.widget.NumberSelectorView;
import com.soltalia.common.ui.widget.refresh.RefreshView;
import com.soltalia.qyyz.R;

public class UserShaiShaiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to tell whether the bindings are still
   * live.
   */
  private UserShaiShaiActivity target;

  @UiThread
  public UserShaiShaiActivity_ViewBinding(UserShaiShaiActivity target) {
    // The decor view is the window's root, so every id in the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserShaiShaiActivity_ViewBinding(UserShaiShaiActivity target, View source) {
    this.target = target;

    target.mShaiShaiListView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mShaiShaiListView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'mRefreshView'", RefreshView.class);
    target.gift_layout = Utils.findRequiredViewAsType(source, R.id.gift_layout, "field 'gift_layout'", RelativeLayout.class);
    target.giftView = Utils.findRequiredViewAsType(source, R.id.gift_grid_view, "field 'giftView'", GridView.class);
    target.tvXinNum = Utils.findRequiredViewAsType(source, R.id.tvXinNum, "field 'tvXinNum'", TextView.class);
    target.tv_recharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.nsv_count = Utils.findRequiredViewAsType(source, R.id.nsv_count, "field 'nsv_count'", NumberSelectorView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // llEmpty is the one view this binding adds over the fragment's set.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.llSend, "field 'llSend'", RelativeLayout.class);
    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.editTextMessage, "field 'editTextMessage'", EditText.class);
    target.buttonSendMessage = Utils.findRequiredViewAsType(source, R.id.buttonSendMessage, "field 'buttonSendMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call, because the first call leaves target null.
    UserShaiShaiActivity target = this.target;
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
    target.llEmpty = null;
    target.llSend = null;
    target.editTextMessage = null;
    target.buttonSendMessage = null;
  }
}
