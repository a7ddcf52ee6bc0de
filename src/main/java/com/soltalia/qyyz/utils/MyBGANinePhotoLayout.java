/*
 * Wraps the library photo grid so callers get a single click callback typed to this class. A tap
 * goes to the anonymous library delegate, which stores the position and then forwards the tap to
 * the caller's Delegate. getCurrentClickItem and getCurrentClickItemPosition read that stored
 * position later.
 */
package com.soltalia.qyyz.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

/**
 * The photos of a ShaiShai post in the feed lists (ShaiShaiAdapter, UserShaiShaiAdapter).
 * A read-only BGASortableNinePhotoLayout (no "+", no "×", no sorting) that remembers which
 * photo was tapped, for the preview screen opened by the Delegate.
 */
public class MyBGANinePhotoLayout extends BGASortableNinePhotoLayout {

    public interface Delegate {
        void onClickNinePhotoItem(MyBGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }

    /**
     * Index of the last tapped photo. It is 0 until the first tap, so getCurrentClickItem returns
     * the first photo before any tap and needs at least one photo in the data.
     */
    private int mCurrentClickItemPosition;

    public MyBGANinePhotoLayout(Context context) {
        // Chains to the two-argument constructor so views built in code also get the read-only
        // setup.
        this(context, null);
    }

    public MyBGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEditable(false);
        setSortable(false);
    }

    public void setDelegate(final Delegate delegate) {
        // A library delegate is installed even when the caller's delegate is null, so tap
        // positions are still recorded. The add, delete and exchange callbacks stay empty because
        // editing and sorting are turned off.
        super.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, ArrayList<String> models) {
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models) {
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models) {
                // Stored before forwarding, so the caller's Delegate can already call
                // getCurrentClickItem inside its callback.
                mCurrentClickItemPosition = position;
                if (delegate != null) {
                    delegate.onClickNinePhotoItem(MyBGANinePhotoLayout.this, view, position, model, models);
                }
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout layout, int fromPosition, int toPosition, ArrayList<String> models) {
            }
        });
    }

    public String getCurrentClickItem() {
        // Reads the grid's current data at the stored index. If the data was replaced with a
        // shorter list since the tap, the index can be past its end.
        return getData().get(mCurrentClickItemPosition);
    }

    public int getCurrentClickItemPosition() {
        return mCurrentClickItemPosition;
    }
}
