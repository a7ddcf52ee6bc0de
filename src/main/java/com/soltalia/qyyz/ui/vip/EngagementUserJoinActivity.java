/*
 * Reuses the layout and adapter of EngagementUserActivity to list the user's own attendance
 * records, which it fetches with VipApi.signList. bindListener retitles the shared layout and
 * hides its join button. initData sets up the adapter and triggers the load, and each successful
 * response replaces the list contents before the adapter refreshes.
 */
package com.soltalia.qyyz.ui.vip;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.soltalia.common.net.ResponseCallback;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.EngagementListBean;
import com.soltalia.qyyz.net.api.VipApi;
import com.soltalia.qyyz.ui.adapter.EngagementUserAdapter;
import com.soltalia.qyyz.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class EngagementUserJoinActivity extends BaseActivity {
    /**
     * The adapter reads this list directly, so it is only cleared and refilled, never replaced.
     */
    private List<EngagementListBean> engagementListBeans = new ArrayList<>();
    private EngagementUserAdapter engagementAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tvJoin)
    TextView tvJoin;
    @BindView(R.id.tvName)
    TextView tvName;

    @Override
    public int getLayoutResID() {
        // This is the same layout as EngagementUserActivity, which is why tvJoin and tvName are
        // adjusted in bindListener.
        return R.layout.activity_engagement_user;
    }

    @Override
    public void initBindView() {

    }

    @Override
    public void initData() {
        // If the injected field is still null, the view is looked up directly.
        if (recyclerView == null) {
            this.recyclerView = findViewById(R.id.recyclerView);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        engagementAdapter = new EngagementUserAdapter(this, engagementListBeans);
        recyclerView.setAdapter(engagementAdapter);

        loadEnsure();
    }

    public void loadEnsure() {
        // Unlike EngagementUserActivity, this calls signList with the same "1" argument.
        VipApi.signList("1", new ResponseCallback<List<EngagementListBean>>() {
            @Override
            public void onSuccess(List<EngagementListBean> engagementListBean) {
                // An empty result shows a hint and still clears any earlier entries.
                if (engagementListBean.size() == 0) {
                    Toast.makeText(EngagementUserJoinActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                }
                engagementListBeans.clear();
                engagementListBeans.addAll(engagementListBean);
                engagementAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                Toast.makeText(EngagementUserJoinActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void bindListener() {
        // The shared layout is retitled for this list, and the join button is hidden because this
        // screen binds no handler for it.
        tvName.setText("我的赴约记录");
        tvJoin.setVisibility(View.GONE);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
