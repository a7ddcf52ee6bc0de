/*
 * Connects RealNameActivity's fields and click handlers to its layout. The constructor assigns two
 * photo slots, two text inputs, the type row and two labels by id. It makes the type row call
 * choiceType and the submit button call publish, keeping those two views so unbind can detach
 * their listeners. unbind clears every assigned field and can run only once.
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

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  private View view2131297113;

  private View view2131296384;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    target.snpl_moment_add_id_1 = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_id_1, "field 'snpl_moment_add_id_1'", IndentyCardLayout.class);
    target.snpl_moment_add_id_2 = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_id_2, "field 'snpl_moment_add_id_2'", IndentyCardLayout.class);
    target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", EditText.class);
    target.tv_real_no = Utils.findRequiredViewAsType(source, R.id.tv_real_no, "field 'tv_real_no'", EditText.class);
    // The type row is both a field and a click source. It is found once as a plain View and then
    // cast to RelativeLayout; a wrong view type in the layout fails the cast with a message naming
    // the field.
    view = Utils.findRequiredView(source, R.id.rlType, "field 'rlType' and method 'choiceType'");
    target.rlType = Utils.castView(view, R.id.rlType, "field 'rlType'", RelativeLayout.class);
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceType();
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tvNoCard = Utils.findRequiredViewAsType(source, R.id.tvNoCard, "field 'tvNoCard'", TextView.class);
    // The submit button has no field; it is reachable only through view2131296384, which unbind
    // needs in order to clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'publish'");
    view2131296384 = view;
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
    RealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snpl_moment_add_id_1 = null;
    target.snpl_moment_add_id_2 = null;
    target.tv_real_name = null;
    target.tv_real_no = null;
    target.rlType = null;
    target.tv_type = null;
    target.tvNoCard = null;

    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
