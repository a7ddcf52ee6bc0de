/*
 * Shows a two-tab screen where tapping either header text switches the fl_content container
 * between a profile fragment and a spouse-condition fragment. Both fragments stay added once
 * created and are only hidden or shown, so each keeps its own state across switches. initBindView
 * shows the profile fragment without animation, and each later tap in myProfile or spouseCondition
 * restyles the tabs through setupMyProfile and slides the chosen fragment in. A boolean from the
 * launching intent, read in initData, sets the static view-only flag and hides the title row.
 */
package com.soltalia.qyyz.ui.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soltalia.qyyz.R;
import com.soltalia.qyyz.ui.base.BaseActivity;

/**
 * Desc:我的或者编辑资料页面
 */

public class UserProfileSetupActivity extends BaseActivity {

    /**
     * Written from the launching intent in initData; being public and static, one value is shared
     * by all instances and readable by other classes until the next launch overwrites it.
     */
    public static boolean IS_JSUT_SHOW;
    /**
     * Intent extra key for the view-only mode; a launch without this extra reads as false.
     */
    public static final String JSUT_SHOW = "just_show";

    @BindView(R.id.tv_profile_my)
    TextView mMyProfileView;
    @BindView(R.id.tv_profile_spouse_condition)
    TextView spouseConditionView;

    /**
     * Kept as fields so every switch hides and shows these same instances instead of creating new
     * ones.
     */
    SetupProfileFragment mSetupProfileFragment;
    SetupSpouseConditionFragment mSetupSpouseConditionFragment;
    LinearLayout llTitle;

    @Override
    public boolean canBack() {
        return true;
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_user_profile_detail;
    }

    @Override
    public void initBindView() {
        // Must exist before setFragment(true, ...), which calls isAdded() on it. The spouse
        // fragment is created lazily on the first switch. After a recreation the fragment manager
        // has restored both, so those are taken instead of new ones.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof SetupProfileFragment) {
                mSetupProfileFragment = (SetupProfileFragment) restored;
            } else if (restored instanceof SetupSpouseConditionFragment) {
                mSetupSpouseConditionFragment = (SetupSpouseConditionFragment) restored;
            }
        }
        if (mSetupProfileFragment == null) {
            mSetupProfileFragment = new SetupProfileFragment();
        }
        setFragment(true, false);
    }

    @Override
    public void initData() {
        // Defaults to false when the extra is missing, so the normal editing layout is the
        // fallback.
        IS_JSUT_SHOW = getIntent().getBooleanExtra(JSUT_SHOW, false);

        llTitle = findViewById(R.id.llTitle);
        // The flag is read once per initData call and nothing makes the title row visible again
        // afterwards.
        if (IS_JSUT_SHOW) {
            llTitle.setVisibility(View.GONE);
        }

    }

    @Override
    public void bindListener() {
    }

    @OnClick(R.id.tv_profile_my)
    public void myProfile() {
        setupMyProfile(true);
    }

    @OnClick(R.id.tv_profile_spouse_condition)
    public void spouseCondition() {
        setupMyProfile(false);
    }


    /**
     * Gives exactly one tab its selected background and the other its plain one, then switches
     * fragments with animation enabled.
     */
    private void setupMyProfile(boolean isMyProfile) {
        if (isMyProfile) {
            mMyProfileView.setBackgroundResource(R.drawable.shape_profile_my_selected);
            spouseConditionView.setBackgroundResource(R.drawable.shape_profile_spouse_condition);
        } else {
            mMyProfileView.setBackgroundResource(R.drawable.shape_profile_my);
            spouseConditionView.setBackgroundResource(R.drawable.shape_profile_spouse_condition_selected);
        }
        setFragment(isMyProfile, true);
    }

    /**
     * isMyProfile picks which fragment to show; isstart is false only for the first display from
     * initBindView, so the opening fragment appears without a slide. Example: the first tap on the
     * spouse tab creates that fragment, hides the added profile fragment and adds the new one;
     * tapping back hides the spouse fragment and shows the existing profile fragment.
     */
    private void setFragment(boolean isMyProfile, boolean isstart) {
        Fragment fragment, otherfragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Created only when first requested, so it costs nothing for users who never open that
        // tab.
        if (!isMyProfile && mSetupSpouseConditionFragment == null) {
            mSetupSpouseConditionFragment = new SetupSpouseConditionFragment();
        }

        fragment = isMyProfile ? mSetupProfileFragment : mSetupSpouseConditionFragment;
        // This can be null while the spouse fragment has never been created, which is why the hide
        // step checks for null.
        otherfragment = isMyProfile ? mSetupSpouseConditionFragment : mSetupProfileFragment;

        if (isstart) {
            transaction.setCustomAnimations(R.anim.slide_right_in,
                    R.anim.slide_left_out,
                    R.anim.slide_left_in,
                    R.anim.slide_right_out);
        }

        if (otherfragment != null && otherfragment.isAdded()) {
            transaction.hide(otherfragment);
        }

        // Adding a fragment that is already added throws IllegalStateException, so an added
        // fragment is only shown again.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_content, fragment).commit();
        } else {
            transaction.show(fragment).commit();
        }

    }
}
