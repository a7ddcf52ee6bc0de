/*
 * Shows the user's same-city engagement list and keeps it current. initData sets up the
 * RecyclerView and makes the first request, and loadEnsure fills the shared engagementListBeans
 * list from VipApi.sendAll. The broadcast receiver registered in onCreate calls loadEnsure again,
 * and onDestroy unregisters it. The sponsor button opens EngagementSponsorActivity only for users
 * whose getIsVip() returns 2. Any other user gets a toast instead.
 */
package com.soltalia.qyyz.ui.vip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.soltalia.common.net.ResponseCallback;
import com.soltalia.common.utils.AddressUtil;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.EngagementListBean;
import com.soltalia.qyyz.net.api.VipApi;
import com.soltalia.qyyz.ui.adapter.EngagementAdapter;
import com.soltalia.qyyz.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists same-city engagements for the logged-in user's residence city. The list reloads whenever
 * the local broadcast "com.soltalia.qyyz.engagement.ensure" arrives. EngagementDetailsActivity sends
 * that broadcast after a successful cancel.
 */
public class EngagementActivity extends BaseActivity {
    @BindView(R.id.rv_data)
    RecyclerView recyclerView;
    /**
     * The list handed to the adapter; loadEnsure only clears and refills it, so the object the
     * adapter was built with stays the one that gets updated.
     */
    private List<EngagementListBean> engagementListBeans = new ArrayList<>();
    private EngagementAdapter engagementAdapter;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册本地广播监听器
        IntentFilter intentFilter = new IntentFilter();
        // The action string must match the one checked in onReceive and the one sent from
        // EngagementDetailsActivity, or refreshes stop silently.
        intentFilter.addAction("com.soltalia.qyyz.engagement.ensure");
        // MyReceiver is a field initializer, so it already exists when registration runs here
        // after super.onCreate.
        LocalBroadcastManager.getInstance(this).registerReceiver(MyReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the destroyed activity is no longer called
        // back.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(MyReceiver);
    }

    BroadcastReceiver MyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.soltalia.qyyz.engagement.ensure".equals(intent.getAction())) {
                loadEnsure();
            }
        }
    };

    @Override
    public int getLayoutResID() {
        return R.layout.activity_engagement;
    }

    @Override
    public void bindListener() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initBindView() {

    }

    @Override
    public void initData() {
        // Falls back to a direct lookup in case the bound field has not been set yet.
        if (recyclerView == null) {
            recyclerView = findViewById(R.id.rv_data);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        engagementAdapter = new EngagementAdapter(this, engagementListBeans);
        recyclerView.setAdapter(engagementAdapter);
        // First load; later loads come only from the broadcast receiver.
        loadEnsure();
    }

    @OnClick(R.id.tv_sponsor)
    public void StartEngaghemnt() {
        if (AppCache.getInstance().getLoginUser().getIsVip() == 2) {
            startActivity(new Intent(this, EngagementSponsorActivity.class));
        }else {
            Toast.makeText(EngagementActivity.this, "只有会员才能发起同城约会", Toast.LENGTH_SHORT).show();
        }
    }

    public void loadEnsure() {
        // The login user's residence city is resolved through AddressUtil and passed as the query
        // key for sendAll.
        VipApi.sendAll(AddressUtil.findCityById(AppCache.getInstance().getLoginUser().getResidenceCity()), new ResponseCallback<List<EngagementListBean>>() {
            @Override
            public void onSuccess(List<EngagementListBean> mList) {
                // Clear-then-addAll replaces the rows in place, so notifyDataSetChanged shows
                // exactly the server's list with no duplicates from the previous load.
                engagementListBeans.clear();
                engagementListBeans.addAll(mList);
                engagementAdapter.notifyDataSetChanged();
            }

            // Failures are ignored, so the list keeps whatever it last showed.
            @Override
            public void onFailure(int errCode, String errMsg, Throwable t) {
            }
        });
    }
}
