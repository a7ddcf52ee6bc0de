/*
 * Displays the intent's "data" string extra in a single TextView once ButterKnife has bound it.
 */
package com.soltalia.qyyz.ui.message;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltalia.qyyz.R;

public class SystemMessageDetailActivity extends Activity {

    @BindView(R.id.tv_system_msg)
    TextView tvSystemMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message_detail);
        ButterKnife.bind(this);
        // getStringExtra gives null when the extra is absent.
        String data = getIntent().getStringExtra("data");
        tvSystemMsg.setText(data);
    }

}
