package com.soltalia.qyyz.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

/**
 * Picker for the photos of an identity card or certificate (RealName, EducationAuth, CarAuth):
 * each slot is set up with setMaxItemCount(1) and shows the photo or a "+" to add one.
 * The grid, the "+" and "×" tiles and the drag sorting come from BGASortableNinePhotoLayout;
 * this class only hands the taps to a Delegate that names IndentyCardLayout.
 */
public class IndentyCardLayout extends BGASortableNinePhotoLayout {

    public interface Delegate {
        void onClickAddNinePhotoItem(IndentyCardLayout layout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(IndentyCardLayout layout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(IndentyCardLayout layout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(IndentyCardLayout layout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    public IndentyCardLayout(Context context) {
        super(context);
    }

    public IndentyCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(final Delegate delegate) {
        super.setDelegate(delegate == null ? null : new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, ArrayList<String> models) {
                delegate.onClickAddNinePhotoItem(IndentyCardLayout.this, view, position, models);
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models) {
                delegate.onClickDeleteNinePhotoItem(IndentyCardLayout.this, view, position, model, models);
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models) {
                delegate.onClickNinePhotoItem(IndentyCardLayout.this, view, position, model, models);
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout layout, int fromPosition, int toPosition, ArrayList<String> models) {
                delegate.onNinePhotoItemExchanged(IndentyCardLayout.this, fromPosition, toPosition, models);
            }
        });
    }
}
