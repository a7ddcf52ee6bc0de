/*
 * Renders payment orders as RecyclerView rows with a title, an optional type icon and content
 * line, the order id, creation and payment times, and a status badge. The status badge is the only
 * clickable part and reports its row position through OnPayStatusClickListener. Callers change
 * rows through clear, add and updatePaySuccess. updatePaySuccess marks one order as paid and
 * redraws just that row, so its badge switches to the paid style.
 */
package com.soltalia.qyyz.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.PayOrder;
import com.soltalia.qyyz.model.PayOrderType;
import com.soltalia.qyyz.model.VipRechargeType;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.util.ArrayList;
import java.util.List;

public class PayOrderAdapter extends RecyclerView.Adapter<PayOrderAdapter.ViewHolder> {

	public interface OnPayStatusClickListener{
		void onPayStatusClick(int position);
	}

	private OnPayStatusClickListener mOnClickListener;

	/**
	 * Never null: the constructor replaces a null argument with an empty list, and otherwise keeps
	 * the caller's list.
	 */
	private List<PayOrder> mDataList;
	public PayOrderAdapter(List<PayOrder> orderList){
		mDataList = orderList;
		if (mDataList == null)
			mDataList = new ArrayList<>();
	}

	public void setOnPayStatusClickListener(OnPayStatusClickListener listener){
		this.mOnClickListener = listener;
	}


	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_order, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		PayOrder order = mDataList.get(position);

		// The title comes from the order type. The icon and the content line below depend only on
		// STAR and VIP; both start shown, as a recycled row may have hidden them.
		holder.titleView.setText(BusinessUtil.getPayOrderSubject(PayOrderType.getType(order.getType())));
		holder.typeView.setVisibility(View.VISIBLE);
		holder.contentView.setVisibility(View.VISIBLE);

		if (order.getType() == PayOrderType.STAR.value()){
			holder.typeView.setImageResource(R.drawable.star);
			// For example, a sub type of 6 and a count of 2 give "6 x 2 个小心心" ("little hearts").
			holder.contentView.setText(order.getSubType() + " x " + order.getCount() + " 个小心心");

		} else if (order.getType() == PayOrderType.VIP.value()) {
			holder.typeView.setImageResource(R.drawable.icon_vip);

			// When no recharge type matches the sub type, the content line is hidden rather than
			// left showing a previous row's text.
			VipRechargeType type = BusinessUtil.findVipREchargeType(order.getSubType());

			if (type != null) {
				holder.contentView.setText(type.getPrice() + "元 " + type.getTime() + " " + type.getName());
			}else{
				holder.contentView.setVisibility(View.GONE);
			}
		}else {
			holder.typeView.setVisibility(View.GONE);
			holder.contentView.setVisibility(View.GONE);
		}

		// Shown before the switch because a recycled row may have hidden it. Statuses 1, 2 and 3
		// map to awaiting payment, paid and cancelled; any other value hides the badge.
		holder.statusView.setVisibility(View.VISIBLE);
		switch (order.getStatus()){
			case 1:
				holder.statusView.setBackgroundResource(R.drawable.shape_not_pay);
				holder.statusView.setText("待支付");
				break;
			case 2:
				holder.statusView.setBackgroundResource(R.drawable.shape_payed);
				holder.statusView.setText("已支付");
				break;
			case 3:
				holder.statusView.setBackgroundResource(R.drawable.shape_cancel);
				holder.statusView.setText("已取消");
				break;
			default:
				holder.statusView.setVisibility(View.GONE);
				break;
		}

		// Reassigned on each bind, so the reported position is that of the row's current data.
		holder.statusView.setOnClickListener(v -> {
			if (mOnClickListener != null){
				mOnClickListener.onPayStatusClick(position);
			}
		});

		holder.oidView.setText("订单号：" + order.getOid());
		holder.ctimeView.setText("创建时间：" + order.getCtime());

		// A missing payment time leaves only the label, so an unpaid order shows "支付时间：" with
		// nothing after it.
		if (order.getPtime() == null)
			holder.ptimeView.setText("支付时间：");
		else
			holder.ptimeView.setText("支付时间：" + order.getPtime());
	}



	public PayOrder getItemObject(int position){
		return mDataList.get(position);
	}

	public void clear(){
		mDataList.clear();
		notifyDataSetChanged();
	}

	/**
	 * Null or empty input is ignored, with no redraw.
	 */
	public void add(List<PayOrder> orderList){
		if (orderList != null && !orderList.isEmpty()){
			mDataList.addAll(orderList);
			notifyDataSetChanged();
		}
	}


	@Override
	public int getItemCount() {
		return mDataList.size();
	}

	/**
	 * Sets status 2, which onBindViewHolder shows as paid. The position must be inside the list,
	 * because get is called before the null check.
	 */
	public void updatePaySuccess(int position) {
		PayOrder order = mDataList.get(position);
		if (order != null){
			order.setStatus(2);
			notifyItemChanged(position);
		}
	}

	class ViewHolder extends RecyclerView.ViewHolder{

		TextView titleView;
		ImageView typeView;
		TextView oidView;
		TextView contentView;
		TextView ctimeView;
		TextView ptimeView;
		TextView statusView;


		public ViewHolder(@NonNull View itemView) {
			super(itemView);

			this.titleView = itemView.findViewById(R.id.tv_order_tile);
			this.typeView = itemView.findViewById(R.id.iv_order);
			this.oidView = itemView.findViewById(R.id.tv_orderid);
			this.contentView = itemView.findViewById(R.id.tv_order_content);
			this.ctimeView = itemView.findViewById(R.id.tv_order_ctime);
			this.ptimeView = itemView.findViewById(R.id.tv_order_ptime);
			this.statusView = itemView.findViewById(R.id.tv_order_status);
		}
	}

}
