/*
 * Fills the fields of an engagement row holder with the views found in its inflated layout, and
 * later clears them again. The constructor does every lookup at once. The holder's fields stay set
 * until unbind runs, and unbind may run only once for each binding.
 */
package com.soltalia.qyyz.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

public class EngagementUserAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get assigned. unbind sets this to null, which marks the binding as
     * released.
     */
    private EngagementUserAdapter.ViewHolder target;

    /**
     * Must run on the UI thread. source is the row's root view, and every id below has to exist
     * under it.
     */
    @UiThread
    public EngagementUserAdapter$ViewHolder_ViewBinding(EngagementUserAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field when the id is absent or the
        // view is not of the given class. A layout that lacks any of these views therefore fails
        // at binding time instead of leaving a null field.
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.tv_sumbit = Utils.findRequiredViewAsType(source, R.id.tv_sumbit, "field 'tv_sumbit'", TextView.class);
        target.tvXinxin = Utils.findRequiredViewAsType(source, R.id.tvXinxin, "field 'tvXinxin'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tvAdress, "field 'tvAdress'", TextView.class);
        target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tvChoice, "field 'tvChoice'", TextView.class);
        target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tvEndtime, "field 'tvEndtime'", TextView.class);
        target.llShouqi = Utils.findRequiredViewAsType(source, R.id.llShouqi, "field 'llShouqi'", LinearLayout.class);
        target.llZankai = Utils.findRequiredViewAsType(source, R.id.llZankai, "field 'llZankai'", LinearLayout.class);
        target.llShow = Utils.findRequiredViewAsType(source, R.id.llShow, "field 'llShow'", LinearLayout.class);
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    }

    /**
     * Drops every view reference the constructor assigned, so the holder's fields no longer point
     * at the row views.
     */
    @Override
    @CallSuper
    public void unbind() {
        EngagementUserAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws, so each binding is unbound at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, and the local copy is then used to null each field.
        this.target = null;

        target.iv_avatar = null;
        target.tv_name = null;
        target.tv_age = null;
        target.tv_city = null;
        target.tv_sumbit = null;
        target.tvXinxin = null;
        target.tvTime = null;
        target.tvAdress = null;
        target.tvChoice = null;
        target.tvEndtime = null;
        target.llShouqi = null;
        target.llZankai = null;
        target.llShow = null;
        target.tv_day = null;
        target.tv_month = null;
    }
}
