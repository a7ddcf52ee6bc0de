/*
 * Lets the user buy either a gift package or a VIP package and hands the resulting order to
 * PayActivity. Gift packages come from BusinessUtil's cached list, shown through a RecyclerView
 * adapter that calls back sumbit. VIP packages are tags in a single-select flow layout, and
 * tapping one creates a VIP order at once. Choosing a gift amount clears the VIP tag selection,
 * and tapping a VIP tag clears the gift adapter. A local broadcast of the pay-success action
 * closes the screen.
 */
package com.soltalia.qyyz.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.soltalia.common.net.ResponseCallback;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.GiftRechargeType;
import com.soltalia.qyyz.model.PayOrder;
import com.soltalia.qyyz.model.VipRechargeType;
import com.soltalia.qyyz.net.api.GiftApi;
import com.soltalia.qyyz.net.api.VipApi;
import com.soltalia.qyyz.ui.adapter.GiftRechargeTypeAdapter;
import com.soltalia.qyyz.ui.adapter.VipRechargeTypeAdapter;
import com.soltalia.qyyz.ui.base.BaseActivity;
import com.soltalia.qyyz.utils.BusinessUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class RechargeActivity extends BaseActivity implements GiftRechargeTypeAdapter.GiftPurchase {

    @BindView(R.id.rv_recharge_type)
    RecyclerView mGiftRechargeTypeView;

    @BindView(R.id.tv_ok)
    TextView mOkView;

    @BindView(R.id.gv_vip_recharge_type)
    TagFlowLayout mVipRechargeTypeView;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * mVipSlectPosition is -1 while no VIP tag is selected; mVipSelectView is the tag view that
     * unSelected needs in order to clear its selected look.
     */
    private GiftRechargeTypeAdapter mGiftRechargeTypeAdapter;
    private VipRechargeTypeAdapter  mVipRechargeTypeAdapter;
    private int                     mVipSlectPosition = -1;
    private View                    mVipSelectView;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initBindView() {
        // Both queries are started first. The adapters take whatever lists BusinessUtil holds at
        // this moment; the VIP tags are set again when the VIP types arrive (none on a first visit).
        BusinessUtil.qeuryGiftsType();
        // On success, the fetched types replace BusinessUtil's cached list and a fresh adapter
        // replaces whichever one is set at that time. A failure keeps the adapter built from the
        // older cache.
        VipApi.queryVipRechageType(new ResponseCallback<List<VipRechargeType>>() {
            @Override
            public void onSuccess(List<VipRechargeType> types) {
                BusinessUtil.setVipRechargeTypeList(types);
                mVipRechargeTypeAdapter = new VipRechargeTypeAdapter(RechargeActivity.this, types);
                mVipRechargeTypeView.setAdapter(mVipRechargeTypeAdapter);
            }

            @Override
            public void onFailure(int code, String msg, Throwable error) {
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mGiftRechargeTypeView.setLayoutManager(manager);
        mGiftRechargeTypeAdapter = new GiftRechargeTypeAdapter(BusinessUtil.getGiftRechargeTypeList(), this);
        mGiftRechargeTypeView.setAdapter(mGiftRechargeTypeAdapter);

        mVipRechargeTypeAdapter = new VipRechargeTypeAdapter(this, BusinessUtil.getVipRechargeTypeList());
        // Only one VIP tag can be selected at a time.
        mVipRechargeTypeView.setMaxSelectCount(1);
        mVipRechargeTypeView.setAdapter(mVipRechargeTypeAdapter);
    }

    @Override
    public void bindListener() {
        mVipRechargeTypeView.setOnTagClickListener((view, position, parent) -> {
            // Tapping a VIP tag clears the gift adapter and records the tag before the order
            // request, so the gift callback below can later undo the selection.
            mGiftRechargeTypeAdapter.clear();
            mVipSlectPosition = position;
            mVipSelectView = view;
            // The item is read from the adapter that is current at tap time, which may be the one
            // set by the query callback.
            VipApi.createRechargeVipOrder(mVipRechargeTypeAdapter.getItem(mVipSlectPosition).getId(), new ResponseCallback<PayOrder>() {
                @Override
                public void onSuccess(PayOrder result) {
                    Intent intent = new Intent(RechargeActivity.this, PayActivity.class);
                    intent.putExtra(PayActivity.ORDER_INFO, result);
                    startActivity(intent);
                }

                @Override
                public void onFailure(int code, String msg, Throwable error) {
                    Toast.makeText(RechargeActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });

            return false;
        });

        mGiftRechargeTypeAdapter.setOnNumberChanged(count -> {
            // choosing a gift amount clears the VIP selection
            if (mVipSlectPosition != -1) {
                mVipRechargeTypeAdapter.unSelected(mVipSlectPosition, mVipSelectView);
                mVipSlectPosition = -1;
                mVipSelectView = null;
            }
        });
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RechargeActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.tv_ok)
    public void rechargeOk() {
        // A negative position means no VIP tag is recorded, which shows the no-order message. With
        // a tag recorded, the button does nothing further, because tag taps create their orders
        // themselves.
        if (mVipSlectPosition < 0) {
            Toast.makeText(this, R.string.error_no_pay_order, Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void sumbit(GiftRechargeType type) {
        // Called by the gift adapter. The order is built from the type's unit and count and, on
        // success, passed to PayActivity under ORDER_INFO.
        GiftApi.createRechargeStarsOrder(type.getUnit(), type.getCount(), new ResponseCallback<PayOrder>() {
            @Override
            public void onSuccess(PayOrder result) {
                Intent intent = new Intent(RechargeActivity.this, PayActivity.class);
                intent.putExtra(PayActivity.ORDER_INFO, result);
                startActivity(intent);
            }

            @Override
            public void onFailure(int code, String msg, Throwable error) {
                Toast.makeText(RechargeActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.soltalia.qyyz.action.shaishai.paysuccess");
        // Registered in onCreate and removed in onDestroy, so the screen listens for the
        // pay-success action for its whole life.
        LocalBroadcastManager.getInstance(this).registerReceiver(MyReceiver, intentFilter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(MyReceiver);
    }

    // closes this screen once a payment succeeded
    BroadcastReceiver MyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Finishes on any broadcast of the registered action without reading the intent's
                // contents.
                finish();
            }catch (Exception e){}
        }
    };
}
