/*
 * Connects EngagementDetailsActivity's view fields and three click handlers to its layout.
 * tv_about and tv_canal serve both as fields and as click targets, so each is found once and then
 * cast. rl_back only gets a click handler. unbind clears every field and listener and throws on a
 * second call.
 */
package com.soltalia.qyyz.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

public class EngagementDetailsActivity_ViewBinding implements Unbinder {
  private EngagementDetailsActivity target;

  /**
   * Held views, one per click target, so unbind can remove each listener.
   */
  private View view7f0904cb;

  private View view7f0904d3;

  private View view7f09038d;

  @UiThread
  public EngagementDetailsActivity_ViewBinding(EngagementDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EngagementDetailsActivity_ViewBinding(final EngagementDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_xinxin = Utils.findRequiredViewAsType(source, R.id.et_xinxin, "field 'et_xinxin'", TextView.class);
    target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", TextView.class);
    target.et_site = Utils.findRequiredViewAsType(source, R.id.et_site, "field 'et_site'", TextView.class);
    target.et_sex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'et_sex'", TextView.class);
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", TextView.class);
    target.et_city = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'et_city'", TextView.class);
    target.et_endtime = Utils.findRequiredViewAsType(source, R.id.et_endtime, "field 'et_endtime'", TextView.class);
    // The view is looked up once and reused for both the field and the click listener, so the two
    // always refer to the same widget.
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tv_about' and method 'Ablout'");
    target.tv_about = Utils.castView(view, R.id.tv_about, "field 'tv_about'", TextView.class);
    view7f0904cb = view;
    // The debounced listener guards Ablout against quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Ablout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_canal, "field 'tv_canal' and method 'Canal'");
    target.tv_canal = Utils.castView(view, R.id.tv_canal, "field 'tv_canal'", TextView.class);
    view7f0904d3 = view;
    // Canal starts a network request, and debouncing keeps a quick double tap from sending it
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Canal();
      }
    });
    // rv_data is looked up after the click targets; the order does not matter, because each lookup
    // is independent.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'recyclerView'", RecyclerView.class);
    // rl_back has no field on the activity and is bound only to close.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'close'");
    view7f09038d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EngagementDetailsActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_xinxin = null;
    target.et_time = null;
    target.et_site = null;
    target.et_sex = null;
    target.et_age = null;
    target.et_city = null;
    target.et_endtime = null;
    target.tv_about = null;
    target.tv_canal = null;
    target.recyclerView = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    view7f0904cb.setOnClickListener(null);
    view7f0904cb = null;
    view7f0904d3.setOnClickListener(null);
    view7f0904d3 = null;
    view7f09038d.setOnClickListener(null);
    view7f09038d = null;
  }
}
