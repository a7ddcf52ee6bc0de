/*
 * Shows a pull-to-refresh list of system messages fetched with the stored business token.
 * bindListener sets up refresh behaviour, the list and its adapter, then starts the first load,
 * and each pull-down calls loadData again. On success the adapter's data is replaced and the empty
 * text is shown only for a null or empty list. On failure the server message is shown and the list
 * stays as it was. Both paths end the refresh spinner.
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
import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.net.api.AuthApi;
import com.soltalia.qyyz.net.model.result.SystemMessage;
import com.soltalia.qyyz.ui.adapter.SystemMessageAdapter;
import com.soltalia.qyyz.ui.base.BaseFragment;

import java.util.List;

public class SystemPageFragment extends BaseFragment {

    @BindView(R.id.rv_refresh)
    RefreshView mRefreshView;

    @BindView(R.id.tv_empty)
    TextView mEmptyView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in bindListener. loadData's success callback writes to it, so it must exist before
     * any load returns.
     */
    private SystemMessageAdapter systemMessageAdapater;

    public void loadData() {
        AuthApi.news(AuthPreferences.getBusinessToken(), new ResponseCallback<List<SystemMessage>>() {

            @Override
            public void onSuccess(List<SystemMessage> data) {
                systemMessageAdapater.setData(data);
                // Null and an empty list both count as no messages: e.g. a zero-size result shows
                // the empty text, and three messages hide it.
                mEmptyView.setVisibility(data == null || data.isEmpty() ? View.VISIBLE : View.GONE);
                mRefreshView.stopRefresh();
            }

            @Override
            public void onFailure(int code, String msg, Throwable err) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                mRefreshView.stopRefresh();
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_system_page;
    }

    @Override
    public void initBindView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {
        mRefreshView.setPullRefreshEnable(true);
        // Load-more is switched off, so each update is a full reload through onRefresh.
        mRefreshView.setPullLoadEnable(false);
        // The empty view is shown until a load brings messages.
        mEmptyView.setVisibility(View.VISIBLE);
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                loadData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }
        });


        // recyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        systemMessageAdapater = new SystemMessageAdapter(getContext());
        recyclerView.setAdapter(systemMessageAdapater);
        // Runs after the adapter is set, so the first result has somewhere to go.
        loadData();
    }

}
