/*
 * Converts dp to pixels by display density, rounding up, so 10dp at density 2.75 gives 28 px.
 */
package com.soltalia.common.ui.widget.addressselector.model;

import android.content.Context;

public class Dev {

  public static int dp2px(Context context, float dp) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) Math.ceil(scale * dp);
  }
}
