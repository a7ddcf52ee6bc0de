/*
 * Sets up a vertical RecyclerView with a JpushDetailsAdapter. Then, in initData, it stores an
 * empty string through AuthPreferences.saveJpush.
 */
package com.soltalia.qyyz.ui.shaishai;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.ui.adapter.JpushDetailsAdapter;

public class JpushDetailsActivity extends Activity {


    @BindView(R.id.rc_system_message)
    RecyclerView rcSystemMessage;
    /**
     * No data is passed to this adapter here, so the list shows only what the adapter holds on
     * creation.
     */
    private JpushDetailsAdapter systemMessageAdapater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jpush_details);
        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcSystemMessage.setLayoutManager(layoutManager);

        systemMessageAdapater=new JpushDetailsAdapter(this);
        rcSystemMessage.setAdapter(systemMessageAdapater);

        initData();
    }

    private void initData() {
        // This is all initData does; nothing is requested or loaded into the list.
        AuthPreferences.saveJpush("");
    }


}
