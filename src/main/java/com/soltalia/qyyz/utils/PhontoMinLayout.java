/*
 * Forwards each of the library's four grid events to a caller Delegate. The only change is the
 * layout argument, which becomes this PhontoMinLayout. The layout keeps no state of its own; the
 * photos, the add and delete tiles and the sorting all stay in the superclass.
 */
package com.soltalia.qyyz.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

/**
 * The user's own photo album on the Mine tab: up to 9 photos, add, delete and drag to sort.
 * The grid, the "+" and "×" tiles and the drag sorting come from BGASortableNinePhotoLayout;
 * this class only hands the taps to a Delegate that names PhontoMinLayout.
 */
public class PhontoMinLayout extends BGASortableNinePhotoLayout {

    /**
     * Mirrors the library's Delegate method for method, but typed to PhontoMinLayout, so handlers
     * can use this class's methods without a cast.
     */
    public interface Delegate {
        void onClickAddNinePhotoItem(PhontoMinLayout layout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(PhontoMinLayout layout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(PhontoMinLayout layout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(PhontoMinLayout layout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    public PhontoMinLayout(Context context) {
        super(context);
    }

    public PhontoMinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(final Delegate delegate) {
        // A null delegate passes null to the library rather than a wrapper. The library is then
        // left with no listener, and the anonymous class never calls into a null reference.
        super.setDelegate(delegate == null ? null : new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, ArrayList<String> models) {
                // The library's own layout argument is ignored and PhontoMinLayout.this is sent in
                // its place. The position and the models list pass through unchanged.
                delegate.onClickAddNinePhotoItem(PhontoMinLayout.this, view, position, models);
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models) {
                // The model is the string of the tapped photo, and models is the list as the
                // library hands it over, so the handler decides whether and how to remove the
                // photo.
                delegate.onClickDeleteNinePhotoItem(PhontoMinLayout.this, view, position, model, models);
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models) {
                delegate.onClickNinePhotoItem(PhontoMinLayout.this, view, position, model, models);
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout layout, int fromPosition, int toPosition, ArrayList<String> models) {
                // fromPosition and toPosition are passed on exactly as the library reports them
                // after a drag.
                delegate.onNinePhotoItemExchanged(PhontoMinLayout.this, fromPosition, toPosition, models);
            }
        });
    }
}
