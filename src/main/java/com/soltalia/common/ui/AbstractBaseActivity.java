/*
 * Base Activity that fixes the startup order for subclasses. onCreate first sets the status bar
 * and inflates the subclass layout, then calls initData, initView and bindListener in that order.
 * It also holds title bar and content views set from outside, swaps fragments into a container
 * with slide animations, and closes itself on back().
 */
package com.soltalia.common.ui;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.soltalia.common.R;

/**
 * 所有Activity的抽象基类
 */
public abstract class AbstractBaseActivity extends AppCompatActivity {

    /**
     * Neither view is assigned in this class; both stay null until their setters are called.
     */
    private RelativeLayout mTitleBarView;
    private RelativeLayout mContentView;

    /**
     * Activity内容区域或布局ID
     */
    @LayoutRes
    public abstract int getLayoutResID();

    /**
     * Activity创建时的初始化数据
     */
    public abstract void initData();

    /**
     * Activity初始化视图控件
     *
     */
    public abstract void initView();

    /**
     * 绑定事件
     */
    public abstract void bindListener();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView. It is empty here and only does something when a
        // subclass overrides it.
        setStatusBar();
        setContentView(getLayoutResID());
        // Data is loaded before views are set up, so initView can use it. Listeners are bound
        // last, once the views exist.
        initData();
        initView();
        bindListener();
    }

    /**
     * 设置状态栏
     */
    protected void setStatusBar() {
    }

    public RelativeLayout getmTitleBarView() {
        return mTitleBarView;
    }

    public void setmTitleBarView(RelativeLayout mTitleBarView) {
        this.mTitleBarView = mTitleBarView;
    }

    public RelativeLayout getmContentView() {
        return mContentView;
    }

    public void setmContentView(RelativeLayout mContentView) {
        this.mContentView = mContentView;
    }

    /**
     * 切换Activity中的Fragment
     *
     */
    protected void switchFragmentContent(@IdRes int containerViewId, Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The order is enter, exit, pop-enter, pop-exit. The last two only play when a back-stack
        // entry is popped.
        ft.setCustomAnimations(R.anim.slide_right_in,  R.anim.slide_left_out,R.anim.slide_left_in, R.anim.slide_right_out);
        ft.replace(containerViewId, fragment);
        try {
            // commitAllowingStateLoss lets the swap go through even after the activity state is
            // saved, but the change can be lost when the activity is restored.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void back() {
        finish();
    }
}
