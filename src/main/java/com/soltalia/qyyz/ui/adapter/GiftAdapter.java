/*
 * Supplies gift tiles to an AdapterView, each with an image, a price and an optional quantity
 * selector. In editable mode each selector reports changes, with its position and new value, to an
 * optional listener. The adapter remembers the last selector touched, so changing a different one
 * resets that selector to 0. When the owned-gifts list is shown, a tile's count and selector
 * maximum come from the owned gift with the same id. The isShow flag is applied last and decides
 * the selector's visibility regardless of the editable branch.
 */
package com.soltalia.qyyz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.api.model.live.BaseGiftAdapter;
import com.soltalia.common.ui.widget.NumberSelectorView;
import com.soltalia.live.model.Gift;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GiftAdapter extends BaseGiftAdapter<Gift> {

    public interface OnNumberChangeListener {

        void onChange(View numberSelectorView, int pos, int newValue);
    }

    private Context mContext;

    /**
     * Never null after construction, because a null list passed in is replaced by an empty one.
     */
    private List<Gift> mGiftList;

    /**
     * Gifts the user owns. Stays null until setMyGiftsData is called.
     */
    private List<Gift> mMyGiftsList;

    /**
     * Values of 0 or below, including this -1, leave selectors at their own default.
     */
    private int mDefaultCount = -1;

    /**
     * Last selector whose value changed. The next change on a different selector, or a call to
     * clear(), resets it to 0.
     */
    private NumberSelectorView mLastNumberSelectorView;

    private boolean mIsEditable = false;

    private OnNumberChangeListener mOnNumberChangeListener;

    private boolean isNumshow = true;

    private boolean mIsShowMy = false;

    boolean isShow = true;


    public GiftAdapter(Context c, List<Gift> data) {
        mGiftList = data;
        mContext = c;
        if (mGiftList == null) {
            mGiftList = new ArrayList<>();
        }
    }

    public GiftAdapter(Context c, List<Gift> data, boolean is) {
        mGiftList = data;
        mContext = c;
        if (mGiftList == null) {
            mGiftList = new ArrayList<>();
        }
        isNumshow = is;
    }

    /**
     * Sets isShow, which getView applies last to every selector.
     */
    public void setNumshow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setMyGiftsData(List<Gift> data) {
        mMyGiftsList = data;
        if (mMyGiftsList == null) {
            mMyGiftsList = new ArrayList<>();
        }
    }

    //从 用户拥有的礼物列表中找到该礼物
    private Gift findInMyGift(int id) {
        // Before setMyGiftsData is called the lookup finds nothing. After that, the first gift
        // with a matching id wins.
        if (mMyGiftsList == null) {
            return null;
        }
        Iterator<Gift> iterator = mMyGiftsList.iterator();
        while (iterator.hasNext()) {
            Gift g = iterator.next();
            if (g.getId() == id) {
                return g;
            }
        }
        return null;
    }

    /**
     * Resets the last changed selector to 0 and forgets it. Does nothing if no selector has
     * changed.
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

    public void setIsShowMy(boolean value) {
        mIsShowMy = value;
    }

    public void setDefaultCount(int count) {
        mDefaultCount = count;
    }

    @Override
    public int getCount() {
        return mGiftList.size();
    }

    @Override
    public Object getItem(int i) {
        return mGiftList.get(i);
    }

    @Override
    public long getItemId(int i) {

        // The position doubles as the id, so ids are not stable across data changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated and its views are cached in a tag holder, and a recycled row
        // reuses that holder.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_gift, null);
            holder = new ViewHolder();
            holder.imageView = view.findViewById(R.id.iv_gift_image);
            holder.countView = view.findViewById(R.id.tv_count);
            holder.countView2 = view.findViewById(R.id.nv_number);
            holder.valueView = view.findViewById(R.id.tv_value);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Gift g = mGiftList.get(i);
        if (mIsEditable) {
            if (mIsShowMy) {
                holder.countView.setVisibility(View.VISIBLE);
                // With no owned gift of this id, the tile shows "0 x" and the selector maximum is
                // 0.
                Gift myGift = findInMyGift(g.getId());
                if (myGift != null) {
                    holder.countView.setText(myGift.getCount() + " x");
                    holder.countView2.setMax(myGift.getCount());
                } else {
                    holder.countView.setText("0 x");
                    holder.countView2.setMax(0);
                }
            } else {
                holder.countView.setVisibility(View.GONE);
            }
            holder.countView2.setVisibility(View.VISIBLE);
            // Replaced on each getView call and captures position i of this bind.
            holder.countView2.setOnNumberChangeListener((v, newVaue) -> {
                // Only a different selector is reset, so the one being changed keeps its value.
                if (mLastNumberSelectorView != null && mLastNumberSelectorView != v) {
                    mLastNumberSelectorView.setVaule(0);
                }

                if (mOnNumberChangeListener != null) {
                    mOnNumberChangeListener.onChange(v, i, newVaue);
                }
                mLastNumberSelectorView = (NumberSelectorView) v;
            });

        } else {
            holder.countView.setVisibility(View.GONE);
            holder.countView2.setVisibility(View.GONE);
        }

        Glide.with(mContext)
                .load(BusinessUtil.fileUrl(g.getImages()))
                .apply(new RequestOptions().placeholder(R.drawable.gift1).error(R.drawable.gift1))
                .into(holder.imageView);
        // Shows the price after a full-width opening parenthesis.
        holder.valueView.setText("（" + g.getPrice() + "个");

        // Passed to the selector on every bind while positive.
        if (mDefaultCount > 0) {
            holder.countView2.setDefault(mDefaultCount);
        }
        // Runs after the editable branch, so this flag alone decides whether the selector is
        // visible.
        if (isShow) {
            holder.countView2.setVisibility(View.VISIBLE);
        } else {
            holder.countView2.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        ImageView imageView;
        TextView valueView;
        TextView countView;
        NumberSelectorView countView2;
    }

    public void setOnNumberChangeListener(OnNumberChangeListener listener) {
        mOnNumberChangeListener = listener;
    }

}
