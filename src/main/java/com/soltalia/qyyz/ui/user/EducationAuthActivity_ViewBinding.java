/*
 * Binds EducationAuthActivity's layout views to its fields by id and attaches click handlers: the
 * degree row calls chooseDegree and the submit button calls publish. Every lookup is required and
 * fails when a view is missing, so the activity's layout must already be in place. unbind nulls
 * the fields, removes the listeners and may run only once per binding.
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

public class EducationAuthActivity_ViewBinding implements Unbinder {
  private EducationAuthActivity target;

  private View rlhouseNumView;
  private View btnSubmitView;

  @UiThread
  public EducationAuthActivity_ViewBinding(EducationAuthActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, which holds the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationAuthActivity_ViewBinding(final EducationAuthActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.snpl_moment_add_id_1 = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_id_1, "field 'snpl_moment_add_id_1'", IndentyCardLayout.class);
    target.snpl_moment_add_id_2 = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_id_2, "field 'snpl_moment_add_id_2'", IndentyCardLayout.class);
    target.tv_house_adress = Utils.findRequiredViewAsType(source, R.id.tv_house_adress, "field 'tv_house_adress'", EditText.class);
    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", EditText.class);
    // rlhouseNum is both a bound field and the click target for chooseDegree.
    view = Utils.findRequiredView(source, R.id.rlhouseNum, "field 'rlhouseNum' and method 'chooseDegree'");
    target.rlhouseNum = Utils.castView(view, R.id.rlhouseNum, "field 'rlhouseNum'", RelativeLayout.class);
    rlhouseNumView = view;
    // The debouncing listener drops clicks that arrive before its re-enable is posted back on the
    // main thread, so a rapid double tap runs chooseDegree once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDegree();
      }
    });
    target.tvHousenum = Utils.findRequiredViewAsType(source, R.id.tvHousenum, "field 'tvHousenum'", TextView.class);
    // The submit button gets only a listener and no field.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'publish'");
    btnSubmitView = view;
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
    EducationAuthActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snpl_moment_add_id_1 = null;
    target.snpl_moment_add_id_2 = null;
    target.tv_house_adress = null;
    target.tv_house_name = null;
    target.rlhouseNum = null;
    target.tvHousenum = null;

    // Removing the listeners means the views no longer reference the activity.
    rlhouseNumView.setOnClickListener(null);
    rlhouseNumView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
