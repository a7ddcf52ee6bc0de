/*
 * Binds the two tab text views of UserProfileSetupActivity in the ButterKnife style. The
 * constructor looks each view up in the given root, casts it to TextView, stores it in the
 * activity's field and attaches a click listener that calls myProfile or spouseCondition. Each
 * view is also kept here so unbind can detach its listener and release both the views and the
 * activity.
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

public class UserProfileSetupActivity_ViewBinding implements Unbinder {
  private UserProfileSetupActivity target;

  private View view7f090541;

  private View view7f090545;

  @UiThread
  public UserProfileSetupActivity_ViewBinding(UserProfileSetupActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfileSetupActivity_ViewBinding(final UserProfileSetupActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_profile_my, "field 'mMyProfileView' and method 'myProfile'");
    target.mMyProfileView = Utils.castView(view, R.id.tv_profile_my, "field 'mMyProfileView'", TextView.class);
    view7f090541 = view;
    // The debouncing listener drops a second click that arrives before the reset posted after the
    // first click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profile_spouse_condition, "field 'spouseConditionView' and method 'spouseCondition'");
    target.spouseConditionView = Utils.castView(view, R.id.tv_profile_spouse_condition, "field 'spouseConditionView'", TextView.class);
    view7f090545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spouseCondition();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileSetupActivity target = this.target;
    // unbind may run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyProfileView = null;
    target.spouseConditionView = null;

    // The anonymous listeners hold the activity, so clearing them lets the activity be collected
    // after unbinding.
    view7f090541.setOnClickListener(null);
    view7f090541 = null;
    view7f090545.setOnClickListener(null);
    view7f090545 = null;
  }
}
