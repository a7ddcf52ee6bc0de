/*
 * Shows gifts row by row in a list, highlights the row last tapped and keeps that gift's id and
 * price for callers to read through getId, getprice and getNum. A tap clears the choice flag on
 * every gift, sets it on the tapped one and redraws the list, so after a tap at most one row is
 * grey. In editable mode each row shows a number selector. Changing one selector sets the
 * previously changed selector back to 0 and reports the position and number to the registered
 * listener. When setIsShowMy is on, the count the user owns, looked up by gift id in the list from
 * setMyGiftsData, caps each selector.
 */
package com.soltalia.qyyz.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soltalia.common.ui.widget.NumberSelectorView;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.GivingGift;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物适配器
 */
public class GiftDetailsAdapter extends BaseAdapter {
    /**
     * Gifts shown; never null after construction, because the constructor swaps a null list for an
     * empty one.
     */
    private List<GivingGift.Gift> mGiftList;
    private List<GivingGift.Gift> mMyGiftsList;
    private Context mContext;
    /**
     * Selector changed most recently. It is zeroed when another selector changes, and also by
     * clear.
     */
    private NumberSelectorView mLastNumberSelectorView;
    /**
     * Passed to each row's selector through setDefault only when above zero, so the starting -1
     * leaves selectors untouched.
     */
    private int mDefaultCount = -1;
    private boolean mIsEditable = false;
    /**
     * Filled on a row tap together with ChoiceId and ChoicePrice; ChocieNum and ChoicePrice both
     * take the tapped gift's price, and all three stay 0 until the first tap.
     */
    private int ChocieNum=0;
    private int ChoiceId=0;
    private int ChoicePrice=0;
    /**
     * When true, editable rows show the owned count and use it as the selector's maximum.
     */
    private boolean mIsShowMy = false;
    private OnNumberChangeListener mOnNumberChangeListener;

    public GiftDetailsAdapter(Context context, List<GivingGift.Gift> objects) {
        mGiftList = objects;
        mContext = context;
        if (mGiftList == null) {
            mGiftList = new ArrayList<>();
        }
    }

    public void setMyGiftsData(List<GivingGift.Gift> myGifts) {
        mMyGiftsList = myGifts;
        if (mMyGiftsList == null) {
            mMyGiftsList = new ArrayList<>();
        }
    }

    /**
     * Linear search by id. It returns null when no list was set or no gift matches, and getView
     * treats that as owning zero.
     */
    private GivingGift.Gift findInMyGift(int id) {
        if (mMyGiftsList == null) return null;
        for (GivingGift.Gift gift : mMyGiftsList) {
            if (gift.getId() == id) {
                return gift;
            }
        }
        return null;
    }

    /**
     * Resets only the last changed selector to 0 and forgets it; the gifts' choice flags and the
     * stored id and price stay as they were.
     */
    public void clear() {
        if (mLastNumberSelectorView != null) {
            mLastNumberSelectorView.setVaule(0);
            mLastNumberSelectorView = null;
        }

    }

    public void setEditable(boolean editable) {
        mIsEditable = editable;
    }
    public int getNum(){ return ChocieNum;}

    public int getprice(){
        return ChoicePrice;
    }

    public int getId(){
        return  ChoiceId;
    }

    public void setIsShowMy(boolean mIsShowMy) {
        this.mIsShowMy = mIsShowMy;
    }

    public void setDefaultCount(int defaultCount) {
        mDefaultCount = defaultCount;
    }

    @Override
    public int getCount() {
        return mGiftList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGiftList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gift, null);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.iv_gift_image);
            holder.countView = convertView.findViewById(R.id.tv_count);
            holder.countView2 = convertView.findViewById(R.id.nv_number);
            holder.valueView = convertView.findViewById(R.id.tv_value);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GivingGift.Gift gift = mGiftList.get(position);
         // Both branches are needed because a recycled row may still carry the grey of the gift it
         // showed before.
         if(gift.isChocie()){
            convertView.setBackgroundColor(Color.LTGRAY);//添加背景色
         }else{
             convertView.setBackground(null);
         }

        // Set again on every bind, so the listener refers to this position's gift and not to the
        // gift a recycled view showed earlier.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 ChocieNum=gift.getPrice();
                 ChoiceId=gift.getId();
                 ChoicePrice=gift.getPrice();
                 // Every flag is cleared before the tapped one is set, and notifyDataSetChanged
                 // then redraws all rows so their backgrounds follow the flags.
                 for(int j=0;j<mGiftList.size();j++){
                      mGiftList.get(j).setChocie(false);
                 }
                 gift.setChocie(true);//选中的位置
                 notifyDataSetChanged();
            }
        });
        if (mIsEditable) {
            if (mIsShowMy) {
                holder.countView.setVisibility(View.VISIBLE);
                // For example, owning 3 of this gift shows "3 x" with a maximum of 3; a gift not
                // found shows "0 x" with a maximum of 0.
                GivingGift.Gift giftCount = findInMyGift(gift.getId());
                if (giftCount != null) {
                    holder.countView.setText(giftCount.getCount() + " x");
                   holder.countView2.setMax(giftCount.getCount());
                } else {
                    holder.countView.setText("0" + " x");
                    holder.countView2.setMax(0);
                }
            } else {
                holder.countView.setVisibility(View.GONE);
            }
            holder.countView2.setVisibility(View.VISIBLE);
            holder.countView2.setOnNumberChangeListener((view, number) -> {
                // Compared by identity, so a repeated change on the same selector leaves it alone,
                // while a change on another row sets the earlier selector to 0 before the new one
                // is recorded.
                if (mLastNumberSelectorView != null && mLastNumberSelectorView != view) {
                    mLastNumberSelectorView.setVaule(0);
                }
                if (mOnNumberChangeListener != null) {
                    mOnNumberChangeListener.onChange(view, position, number);
                }
                mLastNumberSelectorView = (NumberSelectorView) view;
            });
        } else {
            holder.countView.setVisibility(View.GONE);
            holder.countView2.setVisibility(View.GONE);
        }
        Glide.with(mContext)
                .load(BusinessUtil.fileUrl(gift.getImages()))
                .apply(new RequestOptions().placeholder(R.drawable.gift1).error(R.drawable.gift1))
                .into(holder.imageView);
        holder.valueView.setText("（"+gift.getPrice()+"个");

        // Runs on every bind when positive, including for selectors hidden in non-editable mode.
        if (mDefaultCount > 0) {
            holder.countView2.setDefault(mDefaultCount);
        }

        return convertView;
    }

    public void setOnNumberChangeListener(OnNumberChangeListener onNumberChangeListener) {
        mOnNumberChangeListener = onNumberChangeListener;
    }

    /**
     * Stored as the row's tag, so the findViewById lookups run only when a row is first inflated.
     */
    class ViewHolder {
        ImageView imageView;
        TextView countView;
        NumberSelectorView countView2;
        TextView valueView;
    }

    public interface OnNumberChangeListener {
        void onChange(View view, int position, int number);
    }
}
