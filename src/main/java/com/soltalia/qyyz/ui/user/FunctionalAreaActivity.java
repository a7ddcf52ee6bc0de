/*
 * Shows the functional area screen with a back button, and opens the online service screen when
 * its row is tapped.
 */
package com.soltalia.qyyz.ui.user;

import android.content.Intent;

import com.soltalia.qyyz.R;
import com.soltalia.qyyz.ui.base.BaseActivity;

/**
 * 功能专区: the functional area, with the back bar; its row opens customer service.
 */
public class FunctionalAreaActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_functional_area;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    public void initBindView() {
    }

    @Override
    public void bindListener() {
        // Each tap starts a new OnlineServiceActivity.
        findViewById(R.id.rl_online_service).setOnClickListener(v -> startActivity(new Intent(this, OnlineServiceActivity.class)));
    }

    @Override
    public void initData() {
    }
}
