/*
 * Shows a list screen whose RecyclerView gets a vertical linear layout manager; no adapter or data
 * loading is set up in this class.
 */
package com.soltalia.qyyz.ui.user.bill;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.soltalia.qyyz.R;
import com.soltalia.qyyz.ui.base.BaseFragment;

public class CollectGiftFragment extends BaseFragment {



    @BindView(R.id.rl_list)
    RecyclerView mRecyclerView;


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_collect_gift;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initBindView() {
        //列表布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
        // The RecyclerView cannot measure or lay out any rows until a layout manager is set.
        mRecyclerView.setLayoutManager(manager);
    }

    @Override
    public void bindListener() {

    }
}
