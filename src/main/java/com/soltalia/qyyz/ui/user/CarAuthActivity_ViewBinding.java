/*
 * Binds a CarAuthActivity to its layout. The photo grid, the brand input and two labels are looked
 * up into fields, and debounced clicks on rlCarNum, rlCarType and btn_submit call conditionCarNum,
 * conditionCarType and publish. Every lookup is required, so a missing id or a wrong view type
 * fails in the constructor with the quoted description. unbind reverses this once: it nulls the
 * activity's six fields, detaches the three listeners and throws if called again.
 */
package com.soltalia.qyyz.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;
import com.soltalia.qyyz.utils.IndentyCardLayout;

public class CarAuthActivity_ViewBinding implements Unbinder {
  private CarAuthActivity target;

  /**
   * Kept so that unbind can clear the listeners; btn_submit is reachable only through this
   * reference, because the activity holds no field for it.
   */
  private View rlCarNumViewRef;
  private View rlCarTypeViewRef;
  private View submitViewRef;

  @UiThread
  public CarAuthActivity_ViewBinding(CarAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAuthActivity_ViewBinding(final CarAuthActivity target, View source) {
    this.target = target;

    View view;
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", IndentyCardLayout.class);
    target.tv_car_num = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tv_car_num'", EditText.class);
    // A single lookup serves both the rlCarNum field and its click handler, so the field and the
    // listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.rlCarNum, "field 'rlCarNum' and method 'conditionCarNum'");
    target.rlCarNum = Utils.castView(view, R.id.rlCarNum, "field 'rlCarNum'", RelativeLayout.class);
    rlCarNumViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conditionCarNum();
      }
    });
    target.tvcarnum = Utils.findRequiredViewAsType(source, R.id.tvcarnum, "field 'tvcarnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlCarType, "field 'rlCarType' and method 'conditionCarType'");
    target.rlCarType = Utils.castView(view, R.id.rlCarType, "field 'rlCarType'", RelativeLayout.class);
    rlCarTypeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conditionCarType();
      }
    });
    target.tvcartype = Utils.findRequiredViewAsType(source, R.id.tvcartype, "field 'tvcartype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'publish'");
    submitViewRef = view;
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
    CarAuthActivity target = this.target;
    // target is cleared before anything else, so a second call stops at this check instead of
    // touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotosSnpl = null;
    target.tv_car_num = null;
    target.rlCarNum = null;
    target.tvcarnum = null;
    target.rlCarType = null;
    target.tvcartype = null;

    rlCarNumViewRef.setOnClickListener(null);
    rlCarNumViewRef = null;
    rlCarTypeViewRef.setOnClickListener(null);
    rlCarTypeViewRef = null;
    submitViewRef.setOnClickListener(null);
    submitViewRef = null;
  }
}
