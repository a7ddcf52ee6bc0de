/*
 * EditText with a delete icon as its right compound drawable. A touch released over the icon's
 * area empties the text. Every constructor loads the default icon and then runs init, which sizes
 * the icon, installs the view as its own touch listener and text watcher, and shows the icon. The
 * watcher methods are empty, so the icon stays shown whatever the text.
 */
package com.soltalia.common.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.soltalia.common.R;

/**
 * Suppresses the lint warning for extending EditText instead of its AppCompat version.
 */
@SuppressLint("AppCompatCustomView")
public class ClearableEditText extends EditText implements
        View.OnTouchListener, TextWatcher {

    Drawable deleteImage;

    public ClearableEditText(Context context) {
        super(context);
        // The icon must be set before init, which calls setBounds on it.
        deleteImage =  getResources().getDrawable(R.drawable.icon_close);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteImage =  getResources().getDrawable(R.drawable.icon_close);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        deleteImage =  getResources().getDrawable(R.drawable.icon_close);
        init();
    }

    private void init() {
        setOnTouchListener(this);
        addTextChangedListener(this);
        // setCompoundDrawables uses the drawable's existing bounds, so without setBounds the icon
        // would draw at zero size.
        deleteImage.setBounds(0, 0, deleteImage.getIntrinsicWidth(),
                deleteImage.getIntrinsicHeight());
        addClearButton();
    }

    public void setDeleteImage(@DrawableRes int resId){
        // A new drawable has no bounds yet, so they are set again before it is shown.
        deleteImage =  getResources().getDrawable(resId);
        deleteImage.setBounds(0, 0, deleteImage.getIntrinsicWidth(),
                deleteImage.getIntrinsicHeight());
        addClearButton();
    }

    void removeClearButton() {
        // Keeps the top [1] and bottom [3] drawables and clears both left and right.
        setCompoundDrawables(null, getCompoundDrawables()[1], null,
                getCompoundDrawables()[3]);
    }

    void addClearButton() {
        setCompoundDrawables(null, getCompoundDrawables()[1], deleteImage,
                getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no right drawable there is no button, so the touch is ignored.
        if (getCompoundDrawables()[2] == null) {
            return false;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // Hit test on release: x must lie past width minus right padding minus icon width. For
        // example, with width 600, padding 20 and icon 48, any x above 532 clears the text. The
        // method returns false, so EditText still handles the event.
        if (event.getX() > getWidth() - getPaddingRight()
                - deleteImage.getIntrinsicWidth()) {
            setText("");
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
