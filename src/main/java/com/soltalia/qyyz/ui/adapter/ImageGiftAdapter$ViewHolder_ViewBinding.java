/*
 * Finds the image and count views of an ImageGiftAdapter row by id and stores them in the row's
 * holder, and unbind nulls them again. unbind works once per binding; a second call finds the
 * target gone and throws IllegalStateException.
 */
package com.soltalia.qyyz.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

public class ImageGiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageGiftAdapter.ViewHolder target;

  @UiThread
  public ImageGiftAdapter$ViewHolder_ViewBinding(ImageGiftAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the view is missing or has another
    // type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvnum = Utils.findRequiredViewAsType(source, R.id.tvnum, "field 'tvnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGiftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvnum = null;
  }
}
