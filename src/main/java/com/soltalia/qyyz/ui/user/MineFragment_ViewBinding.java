/*
 * Binds the views of a MineFragment layout to the fragment. Each text, image and layout field is
 * looked up by id in the source view and assigned straight into the fragment. Thirteen clickable
 * views get a debounced listener that forwards the click to a no-argument method on the fragment.
 * Those clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind then drops every reference, and it may run only once per binding.
 */
package com.soltalia.qyyz.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;
import com.soltalia.qyyz.utils.PhontoMinLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until the first unbind; unbind treats a null value as its
   * already-cleared marker.
   */
  private MineFragment target;

  /**
   * This and the View fields below hold the clicked views only so unbind can remove their
   * listeners; of these, only the avatar is also handed to the fragment, as mAvatarView.
   */
  private View avatarView;

  private View rechargeVipView;

  private View profileView;

  private View shaishaiView;

  private View walletView;

  private View giftlistView;

  private View recommendFriendView;

  private View systemMessageView;

  private View vipPrivilegeView;

  private View realNameAuthView;

  private View functionAreaView;

  private View engagementView;

  private View xieyiView;

  /**
   * Must run on the UI thread with a source that holds every id below. The required-view lookups
   * throw when an id is missing or a view has the wrong class, and the quoted text names the field
   * or method in that error. Fields are assigned directly, so they cannot be private in
   * MineFragment.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; its value is copied into the matching private field
    // before the next lookup overwrites it.
    View view;
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mNameView'", TextView.class);
    target.mSexView = Utils.findRequiredViewAsType(source, R.id.tv_profile_sex, "field 'mSexView'", TextView.class);
    target.mAgeView = Utils.findRequiredViewAsType(source, R.id.tv_profile_age, "field 'mAgeView'", TextView.class);
    target.mLocationView = Utils.findRequiredViewAsType(source, R.id.tv_profile_location, "field 'mLocationView'", TextView.class);
    // The avatar is both a field and a click target, so the view is found untyped once, cast for
    // the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_mine_avatar, "field 'mAvatarView' and method 'uploadAvatar'");
    target.mAvatarView = Utils.castView(view, R.id.iv_mine_avatar, "field 'mAvatarView'", ImageView.class);
    avatarView = view;
    // A DebouncingOnClickListener drops a click that comes before the main thread has re-enabled
    // clicks after an earlier one, so a fast double tap calls uploadAvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadAvatar();
      }
    });
    target.tvVipTip = Utils.findRequiredViewAsType(source, R.id.tvVipTip, "field 'tvVipTip'", TextView.class);
    target.iv_item_os_vip = Utils.findRequiredViewAsType(source, R.id.iv_item_os_vip, "field 'iv_item_os_vip'", ImageView.class);
    target.tv_profile_id = Utils.findRequiredViewAsType(source, R.id.tv_profile_id, "field 'tv_profile_id'", TextView.class);
    target.ivZxing = Utils.findRequiredViewAsType(source, R.id.ivZxing, "field 'ivZxing'", ImageView.class);
    target.ivIamgeMa = Utils.findRequiredViewAsType(source, R.id.ivIamgeMa, "field 'ivIamgeMa'", ImageView.class);
    target.llMaShow = Utils.findRequiredViewAsType(source, R.id.llMaShow, "field 'llMaShow'", LinearLayout.class);
    target.llMoreImage = Utils.findRequiredViewAsType(source, R.id.llMoreImage, "field 'llMoreImage'", LinearLayout.class);
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_image, "field 'mPhotosSnpl'", PhontoMinLayout.class);
    // From here on the views are only click targets, so they are found untyped and never stored on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.ll_recharge_vip, "method 'rechargeVip'");
    rechargeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_profile, "method 'profile'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_shaishai, "method 'shaishai'");
    shaishaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shaishai();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine__wallet, "method 'wallet'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_recommend_gift, "method 'giftlist'");
    giftlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giftlist();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_recommend_friend, "method 'recommendFriend'");
    recommendFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recommendFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_system_message, "method 'systemMessage'");
    systemMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.systemMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_vip_privilege, "method 'vipPrivilege'");
    vipPrivilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipPrivilege();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_real_name_auth, "method 'realNameAuth'");
    realNameAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realNameAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_func, "method 'functionArea'");
    functionAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_engagement, "method 'getpEngagement'");
    engagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getpEngagement();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_system_xieyi, "method 'gotoXieyi'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoXieyi();
      }
    });
  }

  /**
   * Order matters: the target is detached first, then the fragment's fields are nulled, then each
   * listener is removed and its view dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // fragment after this.target is gone.
    MineFragment target = this.target;
    // A second call finds the field already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, and any fragment code that still reads
    // them will get null.
    target.mNameView = null;
    target.mSexView = null;
    target.mAgeView = null;
    target.mLocationView = null;
    target.mAvatarView = null;
    target.tvVipTip = null;
    target.iv_item_os_vip = null;
    target.tv_profile_id = null;
    target.ivZxing = null;
    target.ivIamgeMa = null;
    target.llMaShow = null;
    target.llMoreImage = null;
    target.mPhotosSnpl = null;

    // Each listener is removed before its view is dropped, because the anonymous listeners capture
    // target and would otherwise keep the fragment reachable from the view.
    avatarView.setOnClickListener(null);
    avatarView = null;
    rechargeVipView.setOnClickListener(null);
    rechargeVipView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    shaishaiView.setOnClickListener(null);
    shaishaiView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    giftlistView.setOnClickListener(null);
    giftlistView = null;
    recommendFriendView.setOnClickListener(null);
    recommendFriendView = null;
    systemMessageView.setOnClickListener(null);
    systemMessageView = null;
    vipPrivilegeView.setOnClickListener(null);
    vipPrivilegeView = null;
    realNameAuthView.setOnClickListener(null);
    realNameAuthView = null;
    functionAreaView.setOnClickListener(null);
    functionAreaView = null;
    engagementView.setOnClickListener(null);
    engagementView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
  }
}
