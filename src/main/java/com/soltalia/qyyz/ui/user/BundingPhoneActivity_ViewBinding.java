/*
 * Connects a BundingPhoneActivity to its layout. The constructor looks up the code input, the
 * send-code text and the mobile input into the activity's fields, and wires debounced clicks so
 * that tv_get_code calls sendCode and tv_login calls doOk. The two clicked views are also held
 * here so that unbind can detach their listeners. unbind may run only once, and afterwards the
 * activity's fields are null again.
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

public class BundingPhoneActivity_ViewBinding implements Unbinder {
  private BundingPhoneActivity target;

  /**
   * Held so that unbind can remove the click listeners; the tv_login view has no activity field
   * through which it could be reached.
   */
  private View getCodeViewRef;
  private View doOkViewRef;

  @UiThread
  public BundingPhoneActivity_ViewBinding(BundingPhoneActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BundingPhoneActivity_ViewBinding(final BundingPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mCodeEtView = Utils.findRequiredViewAsType(source, R.id.et_get_code, "field 'mCodeEtView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mSendCodeView' and method 'sendCode'");
    target.mSendCodeView = Utils.castView(view, R.id.tv_get_code, "field 'mSendCodeView'", TextView.class);
    getCodeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.mMobileEtView = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobileEtView'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'doOk'");
    doOkViewRef = view;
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
    BundingPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeEtView = null;
    target.mSendCodeView = null;
    target.mMobileEtView = null;

    getCodeViewRef.setOnClickListener(null);
    getCodeViewRef = null;
    doOkViewRef.setOnClickListener(null);
    doOkViewRef = null;
  }
}
