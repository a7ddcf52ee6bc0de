/*
 * Shows gift news entries in a vertical RecyclerView. onCreate inflates the layout, binds the back
 * button and the list, attaches a MyGiftDetailsAdapter and then calls initData. initData makes the
 * back button finish the activity and requests the gift news. A successful result goes to the
 * adapter through setData, and a failure shows the server's message as a toast.
 */
package com.soltalia.qyyz.ui.message;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltalia.common.net.ResponseCallback;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.giftNews;
import com.soltalia.qyyz.net.api.GiftApi;
import com.soltalia.qyyz.ui.adapter.MyGiftDetailsAdapter;

import java.util.List;

public class MyGIftDetailsActivity extends Activity{

    @BindView(R.id.rl_back)
    RelativeLayout  rl_back;
    @BindView(R.id.rc_system_message)
    RecyclerView rcSystemMessage;
    private MyGiftDetailsAdapter systemMessageAdapater;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mygift_details);
        // Binding has to follow setContentView so the ids can be found, and it has to come before
        // rcSystemMessage is used below.
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcSystemMessage.setLayoutManager(linearLayoutManager);
        systemMessageAdapater = new MyGiftDetailsAdapter(this);
        rcSystemMessage.setAdapter(systemMessageAdapater);
        initData();

    }

    private void initData() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The adapter is already attached, so the response only needs setData. On failure the
        // adapter is left untouched.
        GiftApi.giftNews(100, 1, new ResponseCallback<List<giftNews>>() {
            @Override
            public void onSuccess(List<giftNews> data) {
                systemMessageAdapater.setData(data);
            }

            @Override
            public void onFailure(int code, String desc, Throwable e) {
                Toast.makeText(MyGIftDetailsActivity.this,desc,Toast.LENGTH_SHORT).show();
            }
        });
    }


}
