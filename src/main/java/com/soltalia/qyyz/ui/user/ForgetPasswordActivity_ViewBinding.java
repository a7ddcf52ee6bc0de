/*
 * Binds ForgetPasswordActivity's code, mobile and password fields and its code label by id, makes
 * the code label call sendCode and makes the tv_login view call doOk. unbind clears the fields and
 * listeners and throws if it runs a second time.
 */
package com.soltalia.qyyz.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalia.common.ui.widget.ClearableEditText;
import com.soltalia.qyyz.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View sendCodeView;
  private View doOkView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mCodeEtView = Utils.findRequiredViewAsType(source, R.id.et_get_code, "field 'mCodeEtView'", EditText.class);
    // tv_get_code is both the mSendCodeView field and the sendCode click target, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mSendCodeView' and method 'sendCode'");
    target.mSendCodeView = Utils.castView(view, R.id.tv_get_code, "field 'mSendCodeView'", TextView.class);
    sendCodeView = view;
    // Debouncing keeps a rapid double tap from calling sendCode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.mPasswordEtView = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEtView'", ClearableEditText.class);
    target.mPassword2EtView = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'mPassword2EtView'", ClearableEditText.class);
    target.mMobileEtView = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobileEtView'", ClearableEditText.class);
    // tv_login is bound only as the click target for doOk, so the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'doOk'");
    doOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeEtView = null;
    target.mSendCodeView = null;
    target.mPasswordEtView = null;
    target.mPassword2EtView = null;
    target.mMobileEtView = null;

    // Removing the listeners drops the views' references to the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    doOkView.setOnClickListener(null);
    doOkView = null;
  }
}
