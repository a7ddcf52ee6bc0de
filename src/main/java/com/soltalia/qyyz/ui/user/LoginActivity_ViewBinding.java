/*
 * Wires LoginActivity to its layout with Butter Knife. The constructor finds each required view in
 * the given root, fills the activity's five annotated fields, and attaches debounced click
 * listeners that call login, LoginWechat, register, passwwordVisibility and forgetPassword. Each
 * clickable view is also kept in its own field so that unbind can detach its listener and drop the
 * reference. unbind can succeed only once.
 */
package com.soltalia.qyyz.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f090517;

  private View view7f090212;

  private View view7f09054b;

  private View view7f090160;

  private View view7f0904f8;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not in the layout, so a
    // renamed id surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mLoginView' and method 'login'");
    target.mLoginView = Utils.castView(view, R.id.tv_login, "field 'mLoginView'", TextView.class);
    view7f090517 = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.llBtnWechat, "field 'llBtnWechat' and method 'LoginWechat'");
    target.llBtnWechat = Utils.castView(view, R.id.llBtnWechat, "field 'llBtnWechat'", LinearLayout.class);
    view7f090212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LoginWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mRegisterView' and method 'register'");
    target.mRegisterView = Utils.castView(view, R.id.tv_register, "field 'mRegisterView'", TextView.class);
    view7f09054b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    // The text fields get no listener, so no view field is kept for them.
    target.mMobileNumberView = Utils.findRequiredViewAsType(source, R.id.et_pn, "field 'mMobileNumberView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordView'", EditText.class);
    // ib_vis and tv_forget are bound only for clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.ib_vis, "method 'passwwordVisibility'");
    view7f090160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwwordVisibility();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'forgetPassword'");
    view7f0904f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail on the check above.
    this.target = null;

    target.mLoginView = null;
    target.llBtnWechat = null;
    target.mRegisterView = null;
    target.mMobileNumberView = null;
    target.mPasswordView = null;

    // Removing each listener drops that view's reference back to the activity.
    view7f090517.setOnClickListener(null);
    view7f090517 = null;
    view7f090212.setOnClickListener(null);
    view7f090212 = null;
    view7f09054b.setOnClickListener(null);
    view7f09054b = null;
    view7f090160.setOnClickListener(null);
    view7f090160 = null;
    view7f0904f8.setOnClickListener(null);
    view7f0904f8 = null;
  }
}
