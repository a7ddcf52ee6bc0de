/*
 * Shows the VIP privileges screen with a back control that closes it and a recharge entry that
 * opens RechargeActivity. bindListener wires both clicks and decides once whether the recharge
 * entry is shown, using the cached login user's isVip value; the entry is hidden only when that
 * value equals 2.
 */
package com.soltalia.qyyz.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.ui.base.BaseActivity;

public class VipPrivilegeActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.ll_recharge_vip)
    LinearLayout ll_recharge_vip;
    @Override
    public void initBindView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //已经开通VIP时隐藏充值入口
        if (AppCache.getInstance().getLoginUser().getIsVip() == 2)
            ll_recharge_vip.setVisibility(View.GONE);
        else
            ll_recharge_vip.setVisibility(View.VISIBLE);
        // The listener is attached even when the entry is hidden; a GONE view receives no touches,
        // so it only fires when the entry is visible.
        ll_recharge_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new RechargeActivity; this screen stays open underneath it.
                Intent intent = new Intent(VipPrivilegeActivity.this, RechargeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_vip_privilege;
    }
}
