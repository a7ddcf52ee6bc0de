/*
 * Lists recharge options, each row showing a unit, a count selector and a total price of price
 * times count. Changing a count writes it into the option, updates that row's price, records the
 * row as the selected one and reports its position to OnNumberChanged. Tapping the price hands the
 * option to the GiftPurchase callback. getSelectType and clear read and reset the recorded
 * position.
 */
package com.soltalia.qyyz.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltalia.common.ui.widget.NumberSelectorView;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.GiftRechargeType;

import java.util.ArrayList;
import java.util.List;

public class GiftRechargeTypeAdapter extends RecyclerView.Adapter<GiftRechargeTypeAdapter.ViewHolder> {

    private List<GiftRechargeType> mTypeList;

    private OnNumberChanged mOnNumberChanged;
    /**
     * Position of the last option whose count changed, or -1 when there is none; getSelectType and
     * clear both rely on the -1.
     */
    private int mModifyPosition = -1;
    /**
     * Holder of that row. clear only checks it for null to decide whether anything needs
     * resetting.
     */
    private ViewHolder mLastViewHolder;
    /**
     * Never changed after construction, so every change to a new row zeroes the previous one.
     */
    private boolean mIsChooseOne = true;
    private GiftPurchase giftPurchase;
    public GiftRechargeTypeAdapter(List<GiftRechargeType> typeList, GiftPurchase  giftPurchase) {
        mTypeList = typeList;
        this.giftPurchase =  giftPurchase;
        if (mTypeList == null) {
            mTypeList = new ArrayList<>();
        }
    }

    public void setOnNumberChanged(OnNumberChanged onNumberChanged) {
        mOnNumberChanged = onNumberChanged;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gift_recharge, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Zeroes the last changed type's count and redraws its row, and clears the selection index, so
     * getSelectType returns null afterwards.
     */
    public void clear() {
        if (mLastViewHolder != null) {
            mTypeList.get(mModifyPosition).setCount(0);
            notifyItemChanged(mModifyPosition);
            mLastViewHolder = null;
            mModifyPosition = -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GiftRechargeType type = mTypeList.get(position);
        holder.position = position;
        holder.unitView.setText(type.getUnit() + "个");
        // The total is price times count, so price 6 with count 3 shows ¥18, and a count of 0
        // shows ¥0.
        holder.priceView.setText("¥" + type.getPrice() * type.getCount());
        // The listener of the item this holder showed before is dropped first, so showing this
        // count changes no other type.
        holder.counView.setOnNumberChangeListener(null);
        holder.counView.setVaule(type.getCount());
        holder.counView.setTag(holder);
        holder.counView.setOnNumberChangeListener((view, number) -> {
            // Written straight into the list item, so the count survives scrolling and is what the
            // next bind of this position shows.
            type.setCount(number);
            holder.priceView.setText("¥" + type.getPrice() * type.getCount());
            // While mIsChooseOne holds, changing a second type zeroes the count of the first, in
            // both the model and its row, wherever that row is now shown.
            if (mIsChooseOne) {
                if (mModifyPosition != -1 && mModifyPosition != position) {
                    mTypeList.get(mModifyPosition).setCount(0);
                    notifyItemChanged(mModifyPosition);
                }
            }
            mModifyPosition = position;
            mLastViewHolder = holder;
            if (mOnNumberChanged != null) {
                mOnNumberChanged.onNumberChange(mModifyPosition);
            }
        });
        // The option is submitted on tap whatever its count, including 0.
        holder.priceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftPurchase.sumbit(type);
            }
        });
    }

    /**
     * Returns the option changed last, or null before any change and after clear.
     */
    public GiftRechargeType getSelectType() {
        if (mModifyPosition == -1) {
            return null;
        }
        return mTypeList.get(mModifyPosition);
    }

    @Override
    public int getItemCount() {
        return mTypeList.size();
    }

    /**
     * Returns the adapter's own list, so edits made through it change what is shown, though no
     * notify call follows them.
     */
    public List<GiftRechargeType> getData() {
        return mTypeList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        int position;
        TextView unitView;
        NumberSelectorView counView;
        TextView priceView;

        public ViewHolder(@NonNull View view) {
            super(view);
            unitView = view.findViewById(R.id.tv_unit);
            counView = view.findViewById(R.id.nsv_count);
            // Each new row's selector goes down to zero.
            counView.setDefault(0);
            priceView = view.findViewById(R.id.tv_price);
        }
    }

    public interface OnNumberChanged {
        void onNumberChange(int position);
    }
    public interface GiftPurchase{
        void sumbit(GiftRechargeType type);
    }
}
