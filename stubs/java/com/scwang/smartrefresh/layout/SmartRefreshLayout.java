// Stand-in for SmartRefreshLayout 1.x (not served): reuses the pull gestures of the ccrecyclerviewlibrary RefreshLayout
// stand-in; pulling down calls the refresh listener, pulling up at the end calls the load-more listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

// (Inside this class the simple name OnRefreshListener is the inherited pull listener.)
public class SmartRefreshLayout extends com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout implements RefreshLayout {
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                if (mRefreshListener != null) mRefreshListener.onRefresh(SmartRefreshLayout.this);
            }

            @Override
            public void onPullUpToRefresh() {
                if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        });
        updateDirection();
    }

    @Override
    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
        updateDirection();
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        updateDirection();
    }

    /** Only the edges that have a listener can be pulled. */
    private void updateDirection() {
        setDirection(mLoadMoreListener == null ? RefreshLayoutDirection.TOP
                : mRefreshListener == null ? RefreshLayoutDirection.BOTTOM : RefreshLayoutDirection.BOTH);
    }

    @Override
    public void finishRefresh(int delayed) {
        finishAfter(delayed);
    }

    @Override
    public void finishLoadMore(int delayed) {
        finishAfter(delayed);
    }

    private void finishAfter(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        }, delayed);
    }
}
