/*
 * Shows a vertical list of wallet records. initData requests them through GiftApi.queryWater and,
 * on success, installs a LinearLayoutManager and a new WalletDetailsAdapter built from the
 * returned list on the recycler view. A failure shows the returned message as a short toast, and
 * the back layout closes the screen.
 */
package com.soltalia.qyyz.ui.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.soltalia.common.net.ResponseCallback;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.MyWater;
import com.soltalia.qyyz.net.api.GiftApi;
import com.soltalia.qyyz.ui.adapter.WalletDetailsAdapter;
import com.soltalia.qyyz.ui.base.BaseActivity;

import java.util.List;

public class WalletDetailsActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    WalletDetailsAdapter walletDetailsAdapter;
    @BindView(R.id.rlback)
    RelativeLayout rlback;
    @Override
    public int getLayoutResID() {
        return R.layout.activity_wallet_details;
    }

    @Override
    public void initBindView() {

    }

    @Override
    public void initData() {

        // No layout manager or adapter exists until the response arrives, so the recycler view
        // stays empty while loading and after a failure.
        GiftApi.queryWater(new ResponseCallback<List<MyWater>>() {
            @Override
            public void onSuccess(List<MyWater> response) {
                LinearLayoutManager manager=new LinearLayoutManager(WalletDetailsActivity.this);
                recyclerView.setLayoutManager(manager);
                // The adapter is built from the response list as received, and it is created only
                // here on success.
                walletDetailsAdapter=new WalletDetailsAdapter(WalletDetailsActivity.this,response);
                recyclerView.setAdapter(walletDetailsAdapter);


            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                Toast.makeText(WalletDetailsActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        } );
    }

    @Override
    public void bindListener() {
        rlback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish closes only this activity and returns to the screen beneath it.
                finish();
            }
        });

    }
}
