/*
 * Binds a message fragment's view pager and its three tab text views from an inflated layout, and
 * sends clicks on any of the three tabs to the fragment's messageTab. The constructor looks up
 * each view, stores it in the fragment's field and keeps the clickable ones in view7f090521,
 * view7f090520 and view7f09051f. unbind later clears the fragment's fields and removes those
 * listeners, and it may run only once per binding.
 */
package com.soltalia.qyyz.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View view7f090521;

  private View view7f090520;

  private View view7f09051f;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_msg_my_friends, "field 'mFriendsTabView' and method 'messageTab'");
    target.mFriendsTabView = Utils.castView(view, R.id.tv_msg_my_friends, "field 'mFriendsTabView'", TextView.class);
    view7f090521 = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // on a tab reaches messageTab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.messageTab(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_my_concern, "field 'mMyFocusTabView' and method 'messageTab'");
    target.mMyFocusTabView = Utils.castView(view, R.id.tv_msg_my_concern, "field 'mMyFocusTabView'", TextView.class);
    view7f090520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.messageTab(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_concern_me, "field 'mFocusMeTabView' and method 'messageTab'");
    target.mFocusMeTabView = Utils.castView(view, R.id.tv_msg_concern_me, "field 'mFocusMeTabView'", TextView.class);
    view7f09051f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.messageTab(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mFriendsTabView = null;
    target.mMyFocusTabView = null;
    target.mFocusMeTabView = null;

    // Clearing the listeners releases the anonymous click handlers, which hold a reference to the
    // fragment.
    view7f090521.setOnClickListener(null);
    view7f090521 = null;
    view7f090520.setOnClickListener(null);
    view7f090520 = null;
    view7f09051f.setOnClickListener(null);
    view7f09051f = null;
  }
}
