/*
 * Connects PayActivity's fields and click handling to the views in its layout. The constructor
 * looks up four display views by id and assigns them to the activity, then attaches debounced
 * click listeners to three more views. Those clicked views are kept in fields so that unbind can
 * detach their listeners and drop every reference the binding created.
 */
package com.soltalia.qyyz.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View view2131296385;

  private View view2131296386;

  private View view2131296483;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.mPayMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mPayMoneyView'", TextView.class);
    target.mWxSelectView = Utils.findRequiredViewAsType(source, R.id.iv_wx_select, "field 'mWxSelectView'", ImageView.class);
    target.mAliSelectView = Utils.findRequiredViewAsType(source, R.id.iv_ali_select, "field 'mAliSelectView'", ImageView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    // The two payment-type rows and the confirm button all call the same selectPayType handler, so
    // that method must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.rl_pay_type_ali, "method 'selectPayType'");
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPayType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_type_wx, "method 'selectPayType'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPayType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_enter, "method 'selectPayType'");
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPayType(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing, because the first call
    // already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayMoneyView = null;
    target.mWxSelectView = null;
    target.mAliSelectView = null;
    target.rl_back = null;

    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
  }
}
