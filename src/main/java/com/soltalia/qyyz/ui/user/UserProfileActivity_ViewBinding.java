/*
 * Wires UserProfileActivity's annotated view fields to views found by id, and attaches click
 * handlers that call addFocus, sendMessage, getMoreProfile and shaishai. Each lookup goes through
 * Utils and fails when a required view is missing or of the wrong type. unbind nulls every field,
 * detaches the four listeners, and may run only once.
 */
package com.soltalia.qyyz.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;
import com.soltalia.qyyz.utils.UserBGANinePhotoLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class UserProfileActivity_ViewBinding implements Unbinder {
    private UserProfileActivity target;
    /**
     * These four fields keep the views that got click listeners, so unbind can remove them again.
     */
    private View view2131297200;
    private View view2131297198;
    private View view2131297484;
    private View view2131297199;

    @UiThread
    public UserProfileActivity_ViewBinding(UserProfileActivity target) {
        // Activity form: binds against the window's decor view, so ids are searched in the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
        this.target = target;

        // Reused for each clickable id: found once, cast into the activity field where one exists,
        // stored in its view field, then given its listener.
        View view;
        target.mNickname = Utils.findRequiredViewAsType(source, R.id.tv_profile_nickname, "field 'mNickname'", TextView.class);
        target.mSexView = Utils.findRequiredViewAsType(source, R.id.tv_profile_sex, "field 'mSexView'", TextView.class);
        target.mAgeView = Utils.findRequiredViewAsType(source, R.id.tv_profile_age, "field 'mAgeView'", TextView.class);
        target.mLocationView = Utils.findRequiredViewAsType(source, R.id.tv_profile_location, "field 'mLocationView'", TextView.class);
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_profile_avatar, "field 'mAvatarView'", ImageView.class);
        target.mProfileView = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'mProfileView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_focus, "field 'mFocusView' and method 'addFocus'");
        target.mFocusView = Utils.castView(view, R.id.tv_add_focus, "field 'mFocusView'", TextView.class);
        view2131297484 = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick
        // double tap starts one follow request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addFocus();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_profile_send_message, "field 'mSendMsgView' and method 'sendMessage'");
        target.mSendMsgView = Utils.castView(view, R.id.rl_profile_send_message, "field 'mSendMsgView'", RelativeLayout.class);
        view2131297198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendMessage();
            }
        });
        // mShareView gets no listener here; its click handler is set in the activity's
        // bindListener.
        target.mShareView = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mShareView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_profile_user, "field 'mMoreProfileView' and method 'getMoreProfile'");
        target.mMoreProfileView = Utils.castView(view, R.id.rl_profile_user, "field 'mMoreProfileView'", RelativeLayout.class);
        view2131297199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getMoreProfile();
            }
        });
        target.mProfileTabView = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mProfileTabView'", TagFlowLayout.class);
        target.npl_item_moment_photos = Utils.findRequiredViewAsType(source, R.id.npl_item_moment_photos, "field 'npl_item_moment_photos'", UserBGANinePhotoLayout.class);
        target.llMoreImage = Utils.findRequiredViewAsType(source, R.id.llMoreImage, "field 'llMoreImage'", LinearLayout.class);
        // rl_shaishai is looked up only for its click; it has no field in the activity and is held
        // only in view2131297200.
        view = Utils.findRequiredView(source, R.id.rl_shaishai, "method 'shaishai'");
        view2131297200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shaishai();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserProfileActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNickname = null;
        target.mSexView = null;
        target.mAgeView = null;
        target.mLocationView = null;
        target.mAvatarView = null;
        target.mProfileView = null;
        target.mFocusView = null;
        target.mSendMsgView = null;
        target.mShareView = null;
        target.mMoreProfileView = null;
        target.mProfileTabView = null;
        target.npl_item_moment_photos = null;
        target.llMoreImage = null;

        // Listeners are removed from the held views after the fields are nulled, so those views no
        // longer call into the activity.
        view2131297484.setOnClickListener(null);
        view2131297484 = null;
        view2131297198.setOnClickListener(null);
        view2131297198 = null;
        view2131297199.setOnClickListener(null);
        view2131297199 = null;
        view2131297200.setOnClickListener(null);
        view2131297200 = null;
    }
}
