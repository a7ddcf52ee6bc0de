/*
 * Base fragment that binds ButterKnife views to the root view before calling initBindView. It
 * registers with the default EventBus in bindListener and unregisters in onDestroy. It turns
 * changes in the visibility hint into loadMore calls, and subclasses override loadOnce and
 * loadMore to decide when data is fetched.
 */
package com.soltalia.qyyz.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.soltalia.common.ui.AbstractBaseFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends AbstractBaseFragment {

    private boolean isVisible = false;
    private boolean isLoaded = false;


    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        initBindView();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once both flags are set, every later hint change, whether to visible or hidden, calls
        // loadMore and returns early, so the flags are never cleared again.
        if (isVisible && isLoaded) {
            loadMore();
            return;
        }

        if (getUserVisibleHint()) {
            isVisible = true;
            isLoaded = true;

            // A loadOnce that returns true skips the fetch on this first visible hint.
            if (!loadOnce()) {
                loadMore();
            }

        } else {
            isVisible = false;
        }
    }


    public boolean loadOnce() {
        return false;
    }

    public void loadMore() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {

    }

    public abstract void initBindView();

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void bindListener() {
        EventBus.getDefault().register(this);
    }

}
