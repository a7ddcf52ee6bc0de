/*
 * A plus/minus quantity picker: two buttons step an integer up or down around an editable text
 * field. Every text change, whether typed, set in code or caused by a button, is parsed in
 * afterTextChanged, which updates amount, clamps it to max and then notifies the listener. The
 * constructor reads sizes and the max/def bounds from XML attributes before writing def into the
 * field. The buttons keep amount between def and max.
 */
package com.soltalia.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.soltalia.common.R;

/**
 * 数字选择器
 */
public class NumberSelectorView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private EditText etAmount;
    private Button btnDecrease;
    private Button btnIncrease;
    /**
     * Null until set, so the constructor's initial setText reaches afterTextChanged without
     * notifying anyone.
     */
    private OnNumberChangeListener mListener;

    private int amount = 1;//购买商品的数量
    private int max = 1;
    /**
     * Lower bound used only by the decrease button; typed or set values below it are accepted.
     */
    private int def = 1;

    public interface OnNumberChangeListener {
        void onChange(View view, int number);
    }

    public NumberSelectorView(Context context) {
        this(context, null);
    }

    public NumberSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);

        etAmount = findViewById(R.id.etAmount);
        btnDecrease = findViewById(R.id.btnDecrease);
        btnIncrease = findViewById(R.id.btnIncrease);

        btnDecrease.setOnClickListener(NumberSelectorView.this);
        btnIncrease.setOnClickListener(NumberSelectorView.this);
        etAmount.addTextChangedListener(this);

        TypedArray ta = this.getContext().obtainStyledAttributes(attrs, R.styleable.NumberSelectorView);
        int btnWidth = ta.getDimensionPixelSize(R.styleable.NumberSelectorView_btnWidth, LayoutParams.WRAP_CONTENT);
        // Defaults are raw pixels here: an 80 px wide field, with 999 for max and 1 for def when
        // those attributes are absent.
        int tvWidth = ta.getDimensionPixelSize(R.styleable.NumberSelectorView_tvWidth, 80);
        int tvTextSize = ta.getDimensionPixelSize(R.styleable.NumberSelectorView_tvTextSize, 0);
        int btnTextSize = ta.getDimensionPixelSize(R.styleable.NumberSelectorView_btnTextSize, 0);
        max = ta.getInteger(R.styleable.NumberSelectorView_max, 999);
        def = ta.getInteger(R.styleable.NumberSelectorView_def, 1);

        ta.recycle();

        LayoutParams btnParams = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnParams);
        btnIncrease.setLayoutParams(btnParams);

        // 设置按钮字体大小
        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            // The field gets the button size first so that tvTextSize, applied below, can override
            // it.
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }

        LayoutParams tvParams = new LayoutParams(tvWidth, LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(tvParams);
        // 设置中间字体大小
        if (tvTextSize != 0) {
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }

        amount = def;
        etAmount.setText(String.valueOf(amount));
    }

    public void setOnNumberChangeListener(OnNumberChangeListener listener) {
        mListener = listener;
    }

    public void setMax(int max) {
        // Only changes the bound; the current amount is not re-clamped until the text next
        // changes.
        this.max = max;
    }

    // 设置默认值
    public void setDefault(int value) {
        // Affects only the decrease limit; it does not reset the current amount.
        this.def = value;
    }

    // 设置当前值
    public void setVaule(int value) {
        // Goes through afterTextChanged: with max 10, setVaule(15) rewrites the text to 10, so the
        // listener hears 10 and amount ends at 10.
        amount = value;
        etAmount.setText(String.valueOf(amount));
    }

    // 获取当前值
    public int getValue() {
        return amount;
    }


    /**
     * 加减按钮点击，在 def 与 max 之间调整数量
     */
    @Override
    public void onClick(View view) {
        // setText notifies the listener through afterTextChanged.
        if (view.getId() == R.id.btnDecrease) {
            if (amount > def) {
                amount--;
                etAmount.setText("" + amount);
            }
        } else if (view.getId() == R.id.btnIncrease) {
            if (amount < max) {
                amount++;
                etAmount.setText("" + amount);
            }
        }
        etAmount.clearFocus();
    }

    public int getNumber() {
        return amount;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cleared text leaves amount at its previous value and sends no notification.
        if (s.toString().isEmpty())
            return;
        amount = Integer.valueOf(s.toString());
        // Writing max re-enters this method, which stores max and notifies; returning here keeps
        // the over-limit value from being reported.
        if (amount > max) {
            etAmount.setText("" + max);
            return;
        }
        if (mListener != null) {
            mListener.onChange(this, amount);
        }
    }
}
