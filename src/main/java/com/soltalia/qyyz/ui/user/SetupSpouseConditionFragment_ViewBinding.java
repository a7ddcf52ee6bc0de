/*
 * Connects the fragment's annotated fields and click methods to views in its inflated layout. The
 * constructor looks up each id under source and assigns the view to the target. For the seven
 * condition labels it also attaches a DebouncingOnClickListener that calls the matching
 * conditionSetup method. unbind reverses this: it nulls every field and detaches the listeners,
 * and it may run only once per instance.
 */
package com.soltalia.qyyz.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

public class SetupSpouseConditionFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SetupSpouseConditionFragment target;

  /**
   * Each of these seven fields keeps one clickable label, so unbind can clear its listener after
   * the fragment's own field has been nulled.
   */
  private View view2131297503;

  private View view2131297507;

  private View view2131297502;

  private View view2131297506;

  private View view2131297504;

  private View view2131297508;

  private View view2131297505;

  @UiThread
  public SetupSpouseConditionFragment_ViewBinding(final SetupSpouseConditionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The message names the field and the
    // method, so a layout that drops this id fails here with that text.
    view = Utils.findRequiredView(source, R.id.tv_condition_age, "field 'mAgeView' and method 'conditionSetupAge'");
    // castView checks that the found view is a TextView before storing it in the fragment.
    target.mAgeView = Utils.castView(view, R.id.tv_condition_age, "field 'mAgeView'", TextView.class);
    view2131297503 = view;
    // A debounced listener is used, so a quick double tap reaches conditionSetupAge once rather
    // than opening two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conditionSetupAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_condition_marriage, "field 'mMarriageView' and method 'conditionSetupMarriage'");
    target.mMarriageView = Utils.castView(view, R.id.tv_condition_marriage, "field 'mMarriageView'", TextView.class);
    view2131297507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conditionSetupMarriage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_condition_address, "field 'mAddressView' and method 'conditionSetupAddress'");
    target.mAddressView = Utils.castView(view, R.id.tv_condition_address, "field 'mAddressView'", TextView.class);
    view2131297502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conditionSetupAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_condition_house, "field 'mHouseView' and method 'conditionSetupHasHouse'");
    target.mHouseView = Utils.castView(view, R.id.tv_condition_house, "field 'mHouseView'", TextView.class);
    view2131297506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conditionSetupHasHouse();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_condition_car, "field 'mCarView' and method 'conditionSetupHasCar'");
    target.mCarView = Utils.castView(view, R.id.tv_condition_car, "field 'mCarView'", TextView.class);
    view2131297504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conditionSetupHasCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_condition_smoke, "field 'mIsSmokeView' and method 'conditionSetupIsSmoke'");
    target.mIsSmokeView = Utils.castView(view, R.id.tv_condition_smoke, "field 'mIsSmokeView'", TextView.class);
    view2131297508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conditionSetupIsSmoke();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_condition_drink, "field 'mIsDrinkView' and method 'conditionSetupIsDrink'");
    target.mIsDrinkView = Utils.castView(view, R.id.tv_condition_drink, "field 'mIsDrinkView'", TextView.class);
    view2131297505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conditionSetupIsDrink();
      }
    });
    // The row views are looked up with no listener and no cast, since their fields are typed as
    // plain View.
    target.vAge = Utils.findRequiredView(source, R.id.vAge, "field 'vAge'");
    target.vMarriage = Utils.findRequiredView(source, R.id.vMarriage, "field 'vMarriage'");
    target.vAdaress = Utils.findRequiredView(source, R.id.vAdaress, "field 'vAdaress'");
    target.vHouse = Utils.findRequiredView(source, R.id.vHouse, "field 'vHouse'");
    target.vCar = Utils.findRequiredView(source, R.id.vCar, "field 'vCar'");
    target.vSmoke = Utils.findRequiredView(source, R.id.vSmoke, "field 'vSmoke'");
    target.vDrink = Utils.findRequiredView(source, R.id.vDrink, "field 'vDrink'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupSpouseConditionFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this instance holds no reference to the fragment once
    // unbinding starts.
    this.target = null;

    target.mAgeView = null;
    target.mMarriageView = null;
    target.mAddressView = null;
    target.mHouseView = null;
    target.mCarView = null;
    target.mIsSmokeView = null;
    target.mIsDrinkView = null;
    target.vAge = null;
    target.vMarriage = null;
    target.vAdaress = null;
    target.vHouse = null;
    target.vCar = null;
    target.vSmoke = null;
    target.vDrink = null;

    // Listeners are removed through the stored views, because the fragment's TextView fields were
    // already set to null above.
    view2131297503.setOnClickListener(null);
    view2131297503 = null;
    view2131297507.setOnClickListener(null);
    view2131297507 = null;
    view2131297502.setOnClickListener(null);
    view2131297502 = null;
    view2131297506.setOnClickListener(null);
    view2131297506 = null;
    view2131297504.setOnClickListener(null);
    view2131297504 = null;
    view2131297508.setOnClickListener(null);
    view2131297508 = null;
    view2131297505.setOnClickListener(null);
    view2131297505 = null;
  }
}
