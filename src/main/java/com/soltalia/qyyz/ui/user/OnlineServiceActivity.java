/*
 * Shows two customer-service contacts fetched from the server and closes when the back row is
 * tapped. The request starts in bindListener, so the text views must already be bound when it
 * runs.
 */
package com.soltalia.qyyz.ui.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.soltalia.common.net.ResponseCallback;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.customer;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.ui.base.BaseActivity;

public class OnlineServiceActivity extends BaseActivity {
    @BindView(R.id.rlback)
    RelativeLayout rlback;
    @BindView(R.id.tvcustomer1)
    TextView tvcustomer1;
    @BindView(R.id.tvcustomer2)
    TextView tvcustomer2;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_online_service;
    }

    @Override
    public void initBindView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {
        // Each call of bindListener sends a fresh request. On success the two text views get the
        // customer1 and customer2 values. On failure the server message is toasted and the text
        // views keep their layout text.
        UserApi.getCustomer(new ResponseCallback<customer>() {
            @Override
            public void onSuccess(customer result) {
                tvcustomer1.setText(result.getCustomer1());
                tvcustomer2.setText(result.getCustomer2());
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                Toast.makeText(OnlineServiceActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
        rlback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
