/*
 * Looks up the registration form's views by id and assigns them to RegisterActivity's fields. The
 * age field, the send-code text and the terms text are wired to ageHandle, sendCode and goFuwu
 * through debouncing click listeners. Each of those three clicked views is also kept in its own
 * field so unbind can remove its listener. unbind then nulls every activity field it set, and a
 * second call throws.
 */
package com.soltalia.qyyz.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalia.common.ui.widget.ClearableEditText;
import com.soltalia.qyyz.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view7f0802ff;

  private View view7f080178;

  private View view7f0800ef;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The search starts at the window's decor view, so the activity must have set its content view
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the stated class; the
    // quoted text names the field in that error.
    target.mNicknameView = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mNicknameView'", ClearableEditText.class);
    target.mMobileView = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobileView'", ClearableEditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordView'", ClearableEditText.class);
    target.mPasswordIssueView = Utils.findRequiredViewAsType(source, R.id.et_password_issue, "field 'mPasswordIssueView'", ClearableEditText.class);
    target.mSexView = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'mSexView'", RadioGroup.class);
    // A single lookup serves both the field and the click handler, so mAgeView is the same view
    // that opens the date picker.
    view = Utils.findRequiredView(source, R.id.et_age, "field 'mAgeView' and method 'ageHandle'");
    target.mAgeView = Utils.castView(view, R.id.et_age, "field 'mAgeView'", TextView.class);
    view7f0802ff = view;
    // The debouncing listener ignores further clicks that arrive right after an accepted one, so a
    // double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageHandle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mSendCodeView' and method 'sendCode'");
    target.mSendCodeView = Utils.castView(view, R.id.tv_get_code, "field 'mSendCodeView'", TextView.class);
    view7f0800ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.et_get_code, "field 'mCodeView'", EditText.class);
    target.cbAgren = Utils.findRequiredViewAsType(source, R.id.cbAgren, "field 'cbAgren'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvFuwu, "field 'tvFuwu' and method 'goFuwu'");
    target.tvFuwu = Utils.castView(view, R.id.tvFuwu, "field 'tvFuwu'", TextView.class);
    view7f080178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFuwu();
      }
    });
    // rlback gets no handler here; RegisterActivity.bindListener attaches its own listener.
    target.rlback = Utils.findRequiredViewAsType(source, R.id.rlback, "field 'rlback'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target is nulled before the clearing, so any repeated call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNicknameView = null;
    target.mMobileView = null;
    target.mPasswordView = null;
    target.mPasswordIssueView = null;
    target.mSexView = null;
    target.mAgeView = null;
    target.mSendCodeView = null;
    target.mCodeView = null;
    target.cbAgren = null;
    target.tvFuwu = null;
    target.rlback = null;

    // Removing the listeners drops the references that these views' anonymous listeners hold to
    // the activity.
    view7f0802ff.setOnClickListener(null);
    view7f0802ff = null;
    view7f0800ef.setOnClickListener(null);
    view7f0800ef = null;
    view7f080178.setOnClickListener(null);
    view7f080178 = null;
  }
}
