// Stand-in for hongyang's flowlayout TagFlowLayout (not served): a FlowLayout of the adapter's
// tags where a tap toggles a tag's selection (at most maxSelectCount at once, -1 for no limit; with
// 1 a new tap moves the selection) and is reported to the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelected = new LinkedHashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    /**
     * The max_select attribute is not read, so the limit stays -1 until setMaxSelectCount is
     * called. The library takes it from the layout XML.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the limit. The library also clears the selection when it already holds more tags
     * than the new limit.
     */
    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mSelected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(v -> {
                toggle(position, v);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
    }

    private void toggle(int position, View view) {
        if (mSelected.remove(position)) {
            setChecked(position, view, false);
            return;
        }
        if (mSelectedMax == 1 && !mSelected.isEmpty()) {
            int old = mSelected.iterator().next();
            mSelected.clear();
            setChecked(old, getChildAt(old), false);
        } else if (mSelectedMax >= 0 && mSelected.size() >= mSelectedMax) {
            return;
        }
        mSelected.add(position);
        setChecked(position, view, true);
    }

    private void setChecked(int position, View view, boolean checked) {
        view.setSelected(checked);
        if (checked) {
            mTagAdapter.onSelected(position, view);
        } else {
            mTagAdapter.unSelected(position, view);
        }
    }
}
