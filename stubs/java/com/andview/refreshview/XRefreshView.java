// Stand-in for XRefreshView (com.andview.refreshview, not served): a vertical layout of header,
// content and footer. Pulling the content down from its top past the header's height calls
// onRefresh; pulling it up from its end past the footer's height calls onLoadMore. The caller ends
// them with stopRefresh / stopLoadMore.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * Has no header or footer of its own, so pulling does nothing until setCustomHeaderView or
 * setCustomFooterView supplies a view that implements IHeaderCallBack or IFooterCallBack. The
 * library adds its default header and footer views instead.
 */
public class XRefreshView extends LinearLayout {

    /**
     * Only these two callbacks exist here. The library's listener also reports header moves and
     * the finger's release, and this stub never calls anything like them.
     */
    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private final int mTouchSlop;
    private View mHeaderView;
    private View mFooterView;
    private XRefreshViewListener mListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private int mPinnedTime;
    private float mDownY;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The content fills what header and footer leave, and stays between them.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child != mHeaderView && child != mFooterView) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
            if (mFooterView != null && index < 0) {
                index = indexOfChild(mFooterView);
            }
        }
        super.addView(child, index, params);
    }

    public void setCustomHeaderView(View headerView) {
        removeView(mHeaderView);
        mHeaderView = headerView;
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setCustomFooterView(View footerView) {
        removeView(mFooterView);
        mFooterView = footerView;
        addView(footerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            post(() -> startRefresh(false));
        }
    }

    /**
     * How long (ms) the header stays shown after stopRefresh.
     */
    public void setPinnedTime(int pinnedTime) {
        mPinnedTime = pinnedTime;
    }

    public void stopRefresh() {
        mRefreshing = false;
        if (mHeaderView == null) {
            return;
        }
        ((IHeaderCallBack) mHeaderView).onStateFinish();
        postDelayed(() -> {
            if (!mRefreshing) {
                setShownHeight(mHeaderView, 0);
                ((IHeaderCallBack) mHeaderView).onStateNormal();
            }
        }, mPinnedTime);
    }

    public void stopLoadMore() {
        mLoadingMore = false;
        if (mFooterView != null) {
            ((IFooterCallBack) mFooterView).onStateFinish();
            setShownHeight(mFooterView, 0);
        }
    }

    private void startRefresh(boolean isPullDown) {
        mRefreshing = true;
        setShownHeight(mHeaderView, fullHeight(mHeaderView));
        ((IHeaderCallBack) mHeaderView).onStateRefreshing();
        if (mListener != null) {
            mListener.onRefresh(isPullDown);
        }
    }

    private void startLoadMore() {
        mLoadingMore = true;
        setShownHeight(mFooterView, fullHeight(mFooterView));
        ((IFooterCallBack) mFooterView).onStateRefreshing();
        if (mListener != null) {
            // Always reports a load that is not silent, because this stub has no silent load-more.
            // In the library, true is passed when silent load-more is turned on.
            mListener.onLoadMore(false);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View content = content();
        return mPullRefreshEnable && mHeaderView != null && !mRefreshing && !mLoadingMore
                && content != null && !canScroll(content, -1);
    }

    private boolean canPullUp() {
        View content = content();
        return mPullLoadEnable && mFooterView != null && !mRefreshing && !mLoadingMore
                && content != null && !canScroll(content, 1);
    }

    /**
     * Whether the view, or a view inside it (a list in a frame), can still scroll that way.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        // the rows of a list may hold lists of their own: only a plain container is looked into
        if (view instanceof ViewGroup && !(view instanceof android.widget.AdapterView)
                && !(view instanceof android.support.v7.widget.RecyclerView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            return dy > mTouchSlop && canPullDown() || -dy > mTouchSlop && canPullUp();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Half the finger's travel becomes the shown height of the header or footer.
        int pulled = (int) (ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                if (pulled > 0 && canPullDown()) {
                    setShownHeight(mHeaderView, pulled);
                    IHeaderCallBack header = (IHeaderCallBack) mHeaderView;
                    if (pulled >= fullHeight(mHeaderView)) header.onStateReady(); else header.onStateNormal();
                } else if (pulled < 0 && canPullUp()) {
                    setShownHeight(mFooterView, -pulled);
                    IFooterCallBack footer = (IFooterCallBack) mFooterView;
                    if (-pulled >= fullHeight(mFooterView)) footer.onStateReady(); else footer.onStateNormal();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled > 0 && canPullDown()) {
                    if (pulled >= fullHeight(mHeaderView)) startRefresh(true); else setShownHeight(mHeaderView, 0);
                } else if (pulled < 0 && canPullUp()) {
                    if (-pulled >= fullHeight(mFooterView)) startLoadMore(); else setShownHeight(mFooterView, 0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private static int fullHeight(View view) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return view.getMeasuredHeight();
    }

    private static void setShownHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
