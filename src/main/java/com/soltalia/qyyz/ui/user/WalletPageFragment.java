/*
 * Lists wallet records in a fragment with pull-to-refresh. bindListener enables pull-down refresh
 * only, shows the empty text, registers a listener whose refresh calls loaddata, and then runs
 * loaddata once. Each loaddata call fetches records through GiftApi.queryWater and replaces the
 * recycler's layout manager and adapter with new ones built from the response. It shows the empty
 * text only when the list is null or empty, and then ends the refresh animation. A failure shows
 * the message in a toast and also ends the animation.
 */
package com.soltalia.qyyz.ui.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.common.ui.widget.refresh.RefreshView;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.MyWater;
import com.soltalia.qyyz.net.api.GiftApi;
import com.soltalia.qyyz.ui.adapter.WalletDetailsAdapter;
import com.soltalia.qyyz.ui.base.BaseFragment;

import java.util.List;

public class WalletPageFragment extends BaseFragment {
    @BindView(R.id.rv_refresh)
    RefreshView mRefreshView;
    @BindView(R.id.tv_empty)
    TextView mEmptyView;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    WalletDetailsAdapter walletDetailsAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_system_page;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initBindView() {
    }

    /**
     * Can be called repeatedly; each success swaps in a fresh adapter, so the list shows only the
     * latest response and never appends to the previous one.
     */
    public void loaddata(){
        GiftApi.queryWater(new ResponseCallback<List<MyWater>>() {
            @Override
            public void onSuccess(List<MyWater> response) {
                LinearLayoutManager manager=new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(manager);
                walletDetailsAdapter=new WalletDetailsAdapter(getContext(),response);
                recyclerView.setAdapter(walletDetailsAdapter);
                // Example: three records hide the empty text, while an empty or null list shows
                // it.
                mEmptyView.setVisibility(response != null && !response.isEmpty() ? View.GONE : View.VISIBLE);
                mRefreshView.stopRefresh();
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                // stopRefresh runs on failure too; without it the pull indicator would keep
                // spinning after a failed request.
                mRefreshView.stopRefresh();
            }
        });

    }


    @Override
    public void bindListener() {

        mRefreshView.setPullRefreshEnable(true);
        // Load-more is off, so onLoadMore stays empty and every refresh reloads the full list in
        // one request.
        mRefreshView.setPullLoadEnable(false);
        // The empty view is made visible here; each load hides it while records are shown.
        mEmptyView.setVisibility(View.VISIBLE);
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                loaddata();
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }
        });
        // The first load starts here, after the refresh listener is registered, rather than in the
        // empty initData.
        loaddata();
    }

}
