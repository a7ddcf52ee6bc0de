// Stand-in for bga-photopicker's BGASortableNinePhotoLayout (not served): a grid of photo squares,
// three to a row, with a "+" square while more may be added and a "×" on each photo when editable;
// when sortable, a photo dragged onto another takes its place. Taps go to the Delegate.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Lays out its squares itself as a plain ViewGroup, with three equal columns measured in onMeasure
 * and placed in onLayout. The library's class is instead a RecyclerView with a grid layout manager
 * and an adapter.
 */
public class BGASortableNinePhotoLayout extends ViewGroup {
    private static final int COLUMNS = 3;

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private ArrayList<String> mData = new ArrayList<>();
    private int mMaxItemCount = 9;
    private boolean mEditable = true;
    private boolean mPlusEnable = true;
    private boolean mSortable = true;
    private Delegate mDelegate;
    private final int mGap;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = Math.round(4 * getResources().getDisplayMetrics().density);
        refresh();
    }

    public void setMaxItemCount(int maxItemCount) {
        mMaxItemCount = maxItemCount;
        refresh();
    }

    public int getMaxItemCount() {
        return mMaxItemCount;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
        refresh();
    }

    public void setPlusEnable(boolean plusEnable) {
        mPlusEnable = plusEnable;
        refresh();
    }

    public void setSortable(boolean sortable) {
        mSortable = sortable;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setData(ArrayList<String> data) {
        mData = data != null ? data : new ArrayList<>();
        refresh();
    }

    public void addMoreData(ArrayList<String> data) {
        if (data != null) {
            mData.addAll(data);
            refresh();
        }
    }

    public void removeItem(int position) {
        mData.remove(position);
        refresh();
    }

    public ArrayList<String> getData() {
        return mData;
    }

    public int getItemCount() {
        return mData.size();
    }

    private void refresh() {
        removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            addView(photoItem(i));
        }
        if (mEditable && mPlusEnable && mData.size() < mMaxItemCount) {
            TextView plus = new TextView(getContext());
            plus.setText("+");
            plus.setTextSize(36);
            plus.setGravity(Gravity.CENTER);
            plus.setBackgroundColor(Color.LTGRAY);
            plus.setOnClickListener(v -> {
                if (mDelegate != null) {
                    mDelegate.onClickAddNinePhotoItem(this, v, mData.size(), mData);
                }
            });
            addView(plus);
        }
    }

    private View photoItem(final int position) {
        final String model = mData.get(position);
        FrameLayout item = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.LTGRAY);
        Glide.with(getContext()).load(model).into(image);
        item.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mEditable) {
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextSize(20);
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0x80000000);
            delete.setGravity(Gravity.CENTER);
            delete.setOnClickListener(v -> {
                if (mDelegate != null) {
                    mDelegate.onClickDeleteNinePhotoItem(this, v, position, model, mData);
                }
            });
            int size = Math.round(24 * getResources().getDisplayMetrics().density);
            item.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
        item.setOnClickListener(v -> {
            if (mDelegate != null) {
                mDelegate.onClickNinePhotoItem(this, v, position, model, mData);
            }
        });
        item.setOnLongClickListener(v -> mEditable && mSortable && v.startDrag(null, new DragShadowBuilder(v), position, 0));
        // Sorting uses the framework's drag and drop, so a photo moves only when it is dropped on
        // another square; from 0 onto 2 in [a, b, c] gives [b, c, a]. The library reorders with an
        // ItemTouchHelper while the finger passes over the items.
        item.setOnDragListener((v, event) -> {
            if (event.getAction() == DragEvent.ACTION_DROP) {
                int from = (Integer) event.getLocalState();
                if (from != position) {
                    mData.add(position, mData.remove(from));
                    refresh();
                    if (mDelegate != null) {
                        mDelegate.onNinePhotoItemExchanged(this, from, position, mData);
                    }
                }
            }
            return true;
        });
        return item;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - mGap * (COLUMNS - 1)) / COLUMNS);
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mGap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMNS) * (child.getMeasuredWidth() + mGap);
            int top = getPaddingTop() + (i / COLUMNS) * (child.getMeasuredHeight() + mGap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
