/*
 * Supplies VIP recharge options to a flow tag layout, inflating one view for each option with its
 * price and a description built from its time and name. Both selection callbacks set the row's
 * background to the same drawable.
 */
package com.soltalia.qyyz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.VipRechargeType;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class VipRechargeTypeAdapter extends TagAdapter<VipRechargeType> {
    private Context mContext;

    public VipRechargeTypeAdapter(Context context, List<VipRechargeType> mVals) {
        super(mVals);
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, VipRechargeType vipRechargeType) {
        // A new view is inflated on each call and is not reused between calls.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_recharge, null);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvDescription = view.findViewById(R.id.tv_description);
        tvPrice.setText(String.valueOf(vipRechargeType.getPrice()));
        // Time and name are joined by one space; for example, a time of 3 and a name of "months"
        // gives "3 months".
        tvDescription.setText(vipRechargeType.getTime() + " " + vipRechargeType.getName());
        return view;
    }

    /**
     * Called by the tag layout with the view of the option whose selection changed.
     */
    @Override
    public void onSelected(int position, View view) {
        view.findViewById(R.id.rl_item).setBackgroundResource(R.drawable.bg_vip);
    }

    @Override
    public void unSelected(int position, View view) {
        view.findViewById(R.id.rl_item).setBackgroundResource(R.drawable.bg_vip);
    }
}
