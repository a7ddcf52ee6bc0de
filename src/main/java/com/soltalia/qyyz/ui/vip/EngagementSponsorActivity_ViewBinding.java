/*
 * Connects the layout of EngagementSponsorActivity to its fields and click handlers, as
 * ButterKnife does. The constructor finds each required view, assigns it to the activity's
 * package-private fields and attaches debouncing listeners that call the activity's handler
 * methods. It also keeps each clicked view in its own field so that unbind() can detach the
 * listeners and null every reference. unbind() may run only once per binding.
 */
package com.soltalia.qyyz.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalia.qyyz.R;

/**
 * Holds the activity plus one reference per view that has a listener, so the listener can be
 * removed later.
 */
public class EngagementSponsorActivity_ViewBinding implements Unbinder {
    private EngagementSponsorActivity target;

    /**
     * rlShow is kept here as well as in target.rlShow, because unbind nulls the target fields
     * before it detaches the listeners.
     */
    private View rlShowView;
    private View rlBackView;
    private View llShareView;
    private View rlTimeView;
    private View rlEndTimeView;
    private View llSexView;
    private View llAgeView;
    private View llCityView;
    private View tvFuwuView;
    private View tvSumbitView;

    @UiThread
    public EngagementSponsorActivity_ViewBinding(EngagementSponsorActivity target) {
        // The window's decor view is used as the root so that every id in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EngagementSponsorActivity_ViewBinding(final EngagementSponsorActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has a different type, and the quoted text names the field in that message.
        target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", TextView.class);
        target.et_site = Utils.findRequiredViewAsType(source, R.id.et_site, "field 'et_site'", EditText.class);
        target.et_sex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'et_sex'", TextView.class);
        target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", TextView.class);
        target.et_city = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'et_city'", TextView.class);
        target.et_endtime = Utils.findRequiredViewAsType(source, R.id.et_endtime, "field 'et_endtime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        // rlShow is both a field and a click target, so it is looked up once and then cast, and
        // the same view receives the hide listener.
        View rlShowFound = Utils.findRequiredView(source, R.id.rlShow, "field 'rlShow' and method 'hide'");
        target.rlShow = Utils.castView(rlShowFound, R.id.rlShow, "field 'rlShow'", RelativeLayout.class);
        rlShowView = rlShowFound;
        // DebouncingOnClickListener ignores further clicks until the main thread resets its shared
        // flag, so a quick double tap runs hide() only once.
        rlShowFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hide();
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.cbAgren = Utils.findRequiredViewAsType(source, R.id.cbAgren, "field 'cbAgren'", CheckBox.class);
        target.et_xinxin = Utils.findRequiredViewAsType(source, R.id.et_xinxin, "field 'et_xinxin'", EditText.class);

        // child is reused for each method-only view. Each value is copied into its own field
        // before being replaced.
        View child;
        child = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
        rlBackView = child;
        child.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Share is bound like the others even though its handler body is empty.
        child = Utils.findRequiredView(source, R.id.llShare, "method 'Share'");
        llShareView = child;
        child.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Share();
            }
        });
        child = Utils.findRequiredView(source, R.id.rlTime, "method 'timeselect'");
        rlTimeView = child;
        child.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.timeselect();
            }
        });
        child = Utils.findRequiredView(source, R.id.rlendTime, "method 'endselect'");
        rlEndTimeView = child;
        child.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endselect();
            }
        });
        child = Utils.findRequiredView(source, R.id.llSEX, "method 'choicesex'");
        llSexView = child;
        child.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choicesex();
            }
        });
        child = Utils.findRequiredView(source, R.id.llAge, "method 'choiceage'");
        llAgeView = child;
        child.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choiceage();
            }
        });
        child = Utils.findRequiredView(source, R.id.llCity, "method 'choiceCity'");
        llCityView = child;
        child.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choiceCity();
            }
        });
        child = Utils.findRequiredView(source, R.id.tvFuwu, "method 'Fuwu'");
        tvFuwuView = child;
        child.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Fuwu();
            }
        });
        // The debounce also keeps a double tap on submit from calling sumbit() twice, which would
        // send two requests.
        child = Utils.findRequiredView(source, R.id.tv_sumbit, "method 'sumbit'");
        tvSumbitView = child;
        child.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sumbit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EngagementSponsorActivity target = this.target;
        // A second unbind call fails here instead of clearing references that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops the activity first, then clears the activity's view fields so the
        // views can be collected.
        this.target = null;

        target.et_time = null;
        target.et_site = null;
        target.et_sex = null;
        target.et_age = null;
        target.et_city = null;
        target.et_endtime = null;
        target.tvContent = null;
        target.rlShow = null;
        target.llContent = null;
        target.cbAgren = null;
        target.et_xinxin = null;

        // Removing each listener releases the anonymous classes, which hold the activity through
        // target.
        rlShowView.setOnClickListener(null);
        rlShowView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        llShareView.setOnClickListener(null);
        llShareView = null;
        rlTimeView.setOnClickListener(null);
        rlTimeView = null;
        rlEndTimeView.setOnClickListener(null);
        rlEndTimeView = null;
        llSexView.setOnClickListener(null);
        llSexView = null;
        llAgeView.setOnClickListener(null);
        llAgeView = null;
        llCityView.setOnClickListener(null);
        llCityView = null;
        tvFuwuView.setOnClickListener(null);
        tvFuwuView = null;
        tvSumbitView.setOnClickListener(null);
        tvSumbitView = null;
    }
}
