/*
 * Binds SystemActivity to its layout with ButterKnife. The constructor looks up the view pager,
 * the two tab labels and the two plain views into the activity's fields. It also attaches
 * debounced click listeners, so llSystem and llwater both call messageTab with the clicked view
 * and rlback calls close. unbind may run once; it clears every bound field and listener.
 */
package com.soltalia.qyyz.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

public class SystemActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SystemActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener; this one holds llSystem, the
   * other two hold rlback and llwater.
   */
  private View view7f090226;

  private View view7f0903b5;

  private View view7f090250;

  @UiThread
  public SystemActivity_ViewBinding(SystemActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemActivity_ViewBinding(final SystemActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.tvsystem = Utils.findRequiredViewAsType(source, R.id.tvsystem, "field 'tvsystem'", TextView.class);
    target.tvwallet = Utils.findRequiredViewAsType(source, R.id.tvwallet, "field 'tvwallet'", TextView.class);
    target.vsystem = Utils.findRequiredView(source, R.id.vsystem, "field 'vsystem'");
    target.vwallet = Utils.findRequiredView(source, R.id.vwallet, "field 'vwallet'");
    // findRequiredView throws if the id is missing from the tree; the description names the method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.llSystem, "method 'messageTab'");
    view7f090226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llwater, "method 'messageTab'");
    view7f090250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlback, "method 'close'");
    view7f0903b5 = view;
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
    SystemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvsystem = null;
    target.tvwallet = null;
    target.vsystem = null;
    target.vwallet = null;

    view7f090226.setOnClickListener(null);
    view7f090226 = null;
    view7f090250.setOnClickListener(null);
    view7f090250 = null;
    view7f0903b5.setOnClickListener(null);
    view7f0903b5 = null;
  }
}
