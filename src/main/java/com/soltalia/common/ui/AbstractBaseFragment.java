/*
 * Base Fragment whose onCreateView runs initData, inflates the subclass layout, passes the view to
 * initView and then calls bindListener. isRelaod defaults to true.
 */
package com.soltalia.common.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractBaseFragment extends Fragment {

    /**
     * Fragment内容区域或布局ID
     */
    @LayoutRes
    public abstract int getLayoutResID();
    /**
     * Fragment创建时的初始化数据
     */
    public abstract void initData();

    /**
     * Fragment初始化视图控件
     *
     */
    public abstract void initView(View view);

    /**
     * 绑定事件
     */
    public abstract void bindListener();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // This runs every time the view is recreated, not only once per fragment instance.
            initData();
            // attachToRoot is false because the fragment manager adds the returned view itself.
            // Passing the container still gives the view correct layout params.
            View view = inflater.inflate(getLayoutResID(), container, false);
            initView(view);
            bindListener();
        return view;
    }

    /**
     *
     * 是否每次可见时重新加载数据
     * @return 默认true
     */
    public boolean isRelaod(){
        return true;
    }
}
