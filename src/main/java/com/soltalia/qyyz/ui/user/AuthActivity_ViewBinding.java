/*
 * Fills AuthActivity's ten bound view fields from a root view and nulls them on unbind.
 * Construction throws if any id is missing or holds a view of another type, and unbind throws if
 * it is called a second time.
 */
package com.soltalia.qyyz.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    // Uses the window's decor view as the search root; it holds the content view once the layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target, View source) {
    // Kept so that unbind clears the fields of this same activity object.
    this.target = target;

    target.mMobileView = Utils.findRequiredViewAsType(source, R.id.tv_auth_mobile, "field 'mMobileView'", TextView.class);
    target.tvAuthCardId = Utils.findRequiredViewAsType(source, R.id.tvAuthCardId, "field 'tvAuthCardId'", TextView.class);
    target.tvAuthCarId = Utils.findRequiredViewAsType(source, R.id.tvAuthCarId, "field 'tvAuthCarId'", TextView.class);
    target.tvAuthHouseId = Utils.findRequiredViewAsType(source, R.id.tvAuthHouseId, "field 'tvAuthHouseId'", TextView.class);
    target.tvAuthEducationId = Utils.findRequiredViewAsType(source, R.id.tvAuthEducationId, "field 'tvAuthEducationId'", TextView.class);
    target.ivAuthCardId = Utils.findRequiredViewAsType(source, R.id.ivAuthCardId, "field 'ivAuthCardId'", ImageView.class);
    target.ivAuthCarId = Utils.findRequiredViewAsType(source, R.id.ivAuthCarId, "field 'ivAuthCarId'", ImageView.class);
    target.ivAuthHouseId = Utils.findRequiredViewAsType(source, R.id.ivAuthHouseId, "field 'ivAuthHouseId'", ImageView.class);
    target.ivAuthEducationId = Utils.findRequiredViewAsType(source, R.id.ivAuthEducationId, "field 'ivAuthEducationId'", ImageView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the fields, so a repeated unbind stops at the exception
    // instead of running through the field assignments again.
    AuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileView = null;
    target.tvAuthCardId = null;
    target.tvAuthCarId = null;
    target.tvAuthHouseId = null;
    target.tvAuthEducationId = null;
    target.ivAuthCardId = null;
    target.ivAuthCarId = null;
    target.ivAuthHouseId = null;
    target.ivAuthEducationId = null;
    target.rl_back = null;
  }
}
