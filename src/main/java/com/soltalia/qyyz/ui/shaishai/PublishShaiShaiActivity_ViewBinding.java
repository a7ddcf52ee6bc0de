/*
 * Binds PublishShaiShaiActivity's photo grid and text field from the layout. It also makes
 * ll_publish call publish through a debounced click listener. unbind, allowed once, clears both
 * fields and removes that listener.
 */
package com.soltalia.qyyz.ui.shaishai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.soltalia.qyyz.R;

public class PublishShaiShaiActivity_ViewBinding implements Unbinder {
  private PublishShaiShaiActivity target;

  /**
   * Holds the ll_publish view so unbind can detach its listener.
   */
  private View view2131296829;

  @UiThread
  public PublishShaiShaiActivity_ViewBinding(PublishShaiShaiActivity target) {
    // The decor view is the lookup root, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishShaiShaiActivity_ViewBinding(final PublishShaiShaiActivity target, View source) {
    this.target = target;

    View view;
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.et_moment_add_content, "field 'mContentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_publish, "method 'publish'");
    view2131296829 = view;
    // Debouncing drops a click that follows another too closely, so a quick double tap does not
    // start two publishes.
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
    PublishShaiShaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotosSnpl = null;
    target.mContentEt = null;

    view2131296829.setOnClickListener(null);
    view2131296829 = null;
  }
}
