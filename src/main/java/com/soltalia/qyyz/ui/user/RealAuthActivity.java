/*
 * Screen that only supplies its layout resource to BaseActivity; its view-binding, listener and
 * data hooks are left empty.
 */
package com.soltalia.qyyz.ui.user;

import com.soltalia.qyyz.R;
import com.soltalia.qyyz.ui.base.BaseActivity;

public class RealAuthActivity extends BaseActivity {
    @Override
    public int getLayoutResID() {
        return R.layout.activity_real_auth;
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
