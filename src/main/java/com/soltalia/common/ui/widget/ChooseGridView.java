/*
 * GridView that tracks tapped items as selected, in single- or multi-select mode read from XML
 * attributes. The grid handles its own item clicks. Each click toggles the position in a map of
 * position to item view, swaps the item's background, plays a fade, and then forwards the click to
 * an optional listener of its own type. Callers read the selection through getSelectUniqueItem or
 * getSelectItems and reset it with clear.
 */
package com.soltalia.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;

import com.soltalia.common.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/*
GridView选择列表 可多选 可单选
 */
public class ChooseGridView extends GridView implements AdapterView.OnItemClickListener {

    private boolean mIsMultiSelect = false;     /* 是否是多选的GridView 默认单选 */
    /**
     * Keys are adapter positions. Values are the item views whose background was changed, kept so
     * they can be reset later.
     */
    private HashMap<Integer, Object> mSelectPositions = new HashMap<>(); /* 记录选择的位置 */
    private Animation mSelectAnim; /* 选择动画 */
    private Animation mUnselectAnim; /* 取消选择动画 */
    @DrawableRes
    private int mSelectBg;
    @DrawableRes
    private int mUnselectBg;

    private OnItemClickListener mOnItemClickListener;

    /**
     * This constructor reads no attributes and does not register the grid as its own click
     * listener. Taps are not tracked, and mode and backgrounds keep their field defaults:
     * single-select and resource 0.
     */
    public ChooseGridView(Context context) {
        super(context);
    }

    public ChooseGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ChooseGridView);
        mIsMultiSelect = ta.getBoolean(R.styleable.ChooseGridView_multi, false);
        // If the attributes are missing, the select and unselect colour resources are used.
        mSelectBg = ta.getResourceId(R.styleable.ChooseGridView_select, R.color.select);
        mUnselectBg = ta.getResourceId(R.styleable.ChooseGridView_unselect, R.color.unselect);
        ta.recycle();
        // This installs the grid as the real GridView listener. The public setOnItemClickListener
        // below takes a different interface, so it is an overload: caller listeners are stored
        // separately and called after the selection is updated.
        super.setOnItemClickListener(this);
    }

    /**
     * 获取列表(非单选)选中的唯一一个item
     *
     * @return -1没有选中, >=0选中的位置ID
     */
    public int getSelectUniqueItem() {
        // This returns the first position with a non-null view in HashMap iteration order, which
        // is not sorted order. In multi-select mode that is one arbitrary member of the selection.
        if (mSelectPositions.isEmpty()) {
            return -1;
        }
        Iterator iterator = mSelectPositions.keySet().iterator();
        int position;
        View view;
        while (iterator.hasNext()) {
            position = (int) iterator.next();
            view = (View) mSelectPositions.get(position);
            if (view == null) {
                continue;
            }
            return position;
        }
        return -1;
    }

    public void clear() {
        Iterator iterator = mSelectPositions.keySet().iterator();
        int position;
        View view;
        while (iterator.hasNext()) {
            position = (int) iterator.next();
            view = (View) mSelectPositions.get(position);
            if (view == null) {
                continue;
            }
            view.setBackgroundResource(mUnselectBg);
            mUnselectAnim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out);
        }
        mSelectPositions.clear();
    }

    public Set<Integer> getSelectItems() {
        // This is the map's live key set, so it changes with later clicks, and removing a key here
        // deselects that position.
        return mSelectPositions.keySet();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In single mode every stored item is reset and the map emptied before the tap is handled.
        if (mIsMultiSelect == false) { /* 单选 */
            Iterator iterator = mSelectPositions.keySet().iterator();
            int pos;
            View v;
            while (iterator.hasNext()) {
                pos = (int) iterator.next();
                v = (View) mSelectPositions.get(pos);
                if (v == null) {
                    continue;
                }
                v.setBackgroundResource(mUnselectBg);
                mUnselectAnim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out);
                v.setAnimation(mUnselectAnim);
            }
            mSelectPositions.clear();
        }
        // In single mode the map was just cleared, so this is false and tapping the selected item
        // keeps it selected. In multi mode it toggles: tap 2 gives {2}, tap 5 gives {2,5}, tap 2
        // again gives {5}.
        if (mSelectPositions.containsKey(position)) { /* 已选中再次点击 */
            mUnselectAnim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out);
            view.setBackgroundResource(mUnselectBg);
            view.setAnimation(mUnselectAnim);
            mSelectPositions.remove(position);
        } else { /* 之前没选 */
            mSelectAnim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_in);
            view.setBackgroundResource(mSelectBg);
            view.setAnimation(mSelectAnim);
            mSelectPositions.put(position, view);
        }
        // The listener runs after the map is updated, so it sees the new selection.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(parent, view, position, id);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
