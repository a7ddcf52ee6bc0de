/*
 * Base screen that binds ButterKnife views, wires rl_back to backPressed when canBack returns
 * true, then calls the subclass's initBindView. The system back key also goes through backPressed.
 */
package com.soltalia.qyyz.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.soltalia.common.ui.AbstractBaseActivity;
import com.soltalia.qyyz.R;

public abstract class BaseActivity extends AbstractBaseActivity {
    @Override
    public void initView() {
        ButterKnife.bind(this);
        if (canBack()) {
            findViewById(R.id.rl_back).setOnClickListener(view -> backPressed());
        }

        initBindView();
    }

    /**
     * 返回事件
     */
    public void backPressed() {
        super.back();
    }

    @Override
    public void onBackPressed() {
       backPressed();
    }

    public boolean canBack() {
        return false;
    }

    public abstract void initBindView();
}
