/*
 * Shows system messages in a vertical RecyclerView. onCreate binds the list and attaches a
 * SystemMessageAdapter, then requests the messages with the stored business token. The response
 * list goes to the adapter, or a toast is shown when the request fails.
 */
package com.soltalia.qyyz.ui.message;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltalia.common.net.ResponseCallback;
import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.net.api.AuthApi;
import com.soltalia.qyyz.net.model.result.SystemMessage;
import com.soltalia.qyyz.ui.adapter.SystemMessageAdapter;

import java.util.List;

public class SystemMessageActivity extends Activity {
    @BindView(R.id.rc_system_message)
    RecyclerView rcSystemMessage;
    /**
     * Created in onCreate before initData runs, so the response callback always finds it set.
     */
    private SystemMessageAdapter systemMessageAdapater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcSystemMessage.setLayoutManager(layoutManager);

        systemMessageAdapater=new SystemMessageAdapter(this);
        rcSystemMessage.setAdapter(systemMessageAdapater);

        initData();
    }

    private void initData() {
        // The list stays empty until onSuccess hands the messages to setData.
        AuthApi.news(AuthPreferences.getBusinessToken(), new ResponseCallback<List<SystemMessage>>() {
            @Override
            public void onSuccess(List<SystemMessage> systemMessages) {
                systemMessageAdapater.setData(systemMessages);
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                // The failure code, message and exception are dropped; only a fixed short toast
                // appears.
                Toast.makeText(SystemMessageActivity.this,"请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }


}
