package com.soltalia.qyyz.ui.user;

import com.soltalia.qyyz.R;
import com.soltalia.qyyz.ui.base.BaseActivity;

/**
 * 服务条款: the terms of service, as text from the resources.
 */
public class FuwuActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fuwu;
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
    }

    @Override
    public void initData() {
    }
}
