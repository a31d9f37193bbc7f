// Stand-in for the ccrecyclerviewlibrary refresh layout (not served): a container whose content can be pulled down at
// its top (refresh) or up at its bottom (load more), with a spinner shown while refreshing.
package com.ccr.ccrecyclerviewlibrary.view.refreshlayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class RefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    private final ProgressBar mProgress;
    private final int mTouchSlop;
    private final float mTriggerDistance;
    private RefreshLayoutDirection mDirection = RefreshLayoutDirection.TOP;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private float mDownY;
    /** The edge being pulled (TOP or BOTTOM), or null when no pull is going on. */
    private RefreshLayoutDirection mPulling;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 64 * getResources().getDisplayMetrics().density;
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setVisibility(GONE);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        addView(mProgress, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setDirection(RefreshLayoutDirection direction) {
        mDirection = direction;
    }

    public RefreshLayoutDirection getDirection() {
        return mDirection;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Shows or hides the spinner; it does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        showProgress(refreshing, mPulling == RefreshLayoutDirection.BOTTOM);
    }

    /**
     * Only the first colour is applied here, as a fixed tint on the spinner; the library's spinner
     * cycles through all the given colours in turn.
     */
    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds.length > 0) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorResIds[0])));
        }
    }

    private void showProgress(boolean show, boolean atBottom) {
        ((LayoutParams) mProgress.getLayoutParams()).gravity =
                (atBottom ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER_HORIZONTAL;
        mProgress.setVisibility(show ? VISIBLE : GONE);
        if (show) mProgress.bringToFront();
        mProgress.requestLayout();
    }

    private boolean allows(RefreshLayoutDirection edge) {
        return mDirection == RefreshLayoutDirection.BOTH || mDirection == edge;
    }

    /** Whether the view, or a visible container inside it (a list, not a text), can still scroll in that direction (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE || !(view instanceof ViewGroup)) return false;
        if (view.canScrollVertically(direction)) return true;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (canScroll(group.getChildAt(i), direction)) return true;
        }
        return false;
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mProgress && canScroll(child, direction)) return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || mListener == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && allows(RefreshLayoutDirection.TOP) && !contentCanScroll(-1)) {
                    mPulling = RefreshLayoutDirection.TOP;
                } else if (dy < -mTouchSlop && allows(RefreshLayoutDirection.BOTTOM) && !contentCanScroll(1)) {
                    mPulling = RefreshLayoutDirection.BOTTOM;
                }
                break;
        }
        return mPulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that no child took come here directly: keep the gesture so a pull can still start.
        if (mPulling == null && !onInterceptTouchEvent(ev)) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled() && !mRefreshing && mListener != null;
        }
        float pulled = Math.abs(ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                showProgress(pulled >= mTriggerDistance, mPulling == RefreshLayoutDirection.BOTTOM);
                break;
            case MotionEvent.ACTION_UP:
                if (pulled >= mTriggerDistance) {
                    setRefreshing(true);
                    if (mPulling == RefreshLayoutDirection.TOP) mListener.onPullDownToRefresh();
                    else mListener.onPullUpToRefresh();
                } else {
                    showProgress(false, false);
                }
                mPulling = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                showProgress(false, false);
                mPulling = null;
                break;
        }
        return true;
    }
}
