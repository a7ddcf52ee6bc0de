/*
 * Shows a list of engagement entries fetched with VipApi.aboutList in a RecyclerView. initData
 * creates the adapter over the activity's own list and then loads. Each successful response
 * replaces the list contents and tells the adapter to refresh. tvJoin opens
 * EngagementUserJoinActivity, and rl_back closes the screen.
 */
package com.soltalia.qyyz.ui.vip;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.soltalia.common.net.ResponseCallback;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.EngagementListBean;
import com.soltalia.qyyz.net.api.VipApi;
import com.soltalia.qyyz.ui.adapter.EngagementUserAdapter;
import com.soltalia.qyyz.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class EngagementUserActivity extends BaseActivity {
    /**
     * This list is shared with the adapter, which reads it directly. It is therefore changed in
     * place and never reassigned.
     */
    private List<EngagementListBean> engagementListBeans = new ArrayList<>();
    private EngagementUserAdapter engagementAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @OnClick(R.id.tvJoin)
    public void Join() {
        startActivity(new Intent(this, EngagementUserJoinActivity.class));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_engagement_user;
    }

    @Override
    public void initBindView() {

    }

    @Override
    public void initData() {
        // If injection has not yet filled the field, the view is looked up directly so the setup
        // below does not hit a null.
        if (recyclerView == null) {
            this.recyclerView = findViewById(R.id.recyclerView);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        engagementAdapter = new EngagementUserAdapter(this, engagementListBeans);
        recyclerView.setAdapter(engagementAdapter);

        // Loading starts only after the adapter exists, because the callback calls
        // engagementAdapter.notifyDataSetChanged().
        loadEnsure();

    }

    public void loadEnsure() {
        VipApi.aboutList("1", new ResponseCallback<List<EngagementListBean>>() {
            @Override
            public void onSuccess(List<EngagementListBean> engagementListBean) {
                // An empty result shows a hint, but the list is still cleared below, so old
                // entries disappear.
                if (engagementListBean.size() == 0) {
                    Toast.makeText(EngagementUserActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                }
                engagementListBeans.clear();
                engagementListBeans.addAll(engagementListBean);
                engagementAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                // On failure the current entries stay in place and only the message is shown.
                Toast.makeText(EngagementUserActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void bindListener() {
        // Back is handled here rather than through @OnClick, so the binding class binds rl_back
        // only as a field.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
