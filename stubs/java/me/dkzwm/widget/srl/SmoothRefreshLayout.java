// Stand-in for the Polyv live SDK (not served): a container for one scrolling content view with load-more: when the
// content is scrolled to its end the footer shows and onLoadingMore is called (with auto load-more off, the
// footer waits for a tap); refreshComplete hides it. Pull-to-refresh, over-scroll and synced scrolling are kept
// as settings only: the stand-in has no pull gesture.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class SmoothRefreshLayout extends FrameLayout {
    private View footer;
    private View content;
    private OnRefreshListener listener;
    private boolean disableRefresh;
    private boolean enableOverScroll = true;
    private boolean enableCompatSyncScroll = true;
    private boolean disableLoadMore;
    private boolean enableAutoLoadMore;
    private boolean disableLoadMoreWhenContentNotFull;
    private long loadingMinTime;
    private int durationToCloseFooter;
    private boolean loading;
    private long loadingSince;
    private final Runnable closeFooter = () -> {
        if (!loading && footer != null) footer.setVisibility(GONE);
    };

    public SmoothRefreshLayout(Context context) {
        super(context);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRefreshListener {
        void onRefreshing();

        void onLoadingMore();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != footer && content == null) {
            content = child;
            child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (!v.canScrollVertically(1)) reachedEnd();
            });
        }
    }

    private void reachedEnd() {
        if (loading || disableLoadMore || footer == null) return;
        if (disableLoadMoreWhenContentNotFull && !content.canScrollVertically(-1)) return;
        footer.setVisibility(VISIBLE);
        if (enableAutoLoadMore) loadMore();
    }

    private void loadMore() {
        if (loading || disableLoadMore) return;
        loading = true;
        loadingSince = SystemClock.uptimeMillis();
        if (listener != null) listener.onLoadingMore();
    }

    public void setFooterView(View footer) {
        if (this.footer != null) removeView(this.footer);
        this.footer = footer;
        footer.setVisibility(GONE);
        footer.setOnClickListener(v -> loadMore());
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends loading; the footer closes after durationToCloseFooter, and not before loadingMinTime has passed. */
    public void refreshComplete() {
        long shown = SystemClock.uptimeMillis() - loadingSince;
        loading = false;
        removeCallbacks(closeFooter);
        postDelayed(closeFooter, Math.max(durationToCloseFooter, loadingMinTime - shown));
    }

    public void setDisableRefresh(boolean disable) { disableRefresh = disable; }
    public void setEnableOverScroll(boolean enable) { enableOverScroll = enable; }
    public void setEnableCompatSyncScroll(boolean enable) { enableCompatSyncScroll = enable; }
    public void setLoadingMinTime(long ms) { loadingMinTime = ms; }
    public void setDurationToCloseFooter(int ms) { durationToCloseFooter = ms; }
    public void setDisableLoadMoreWhenContentNotFull(boolean disable) { disableLoadMoreWhenContentNotFull = disable; }
    public void setEnableAutoLoadMore(boolean enable) { enableAutoLoadMore = enable; }

    public void setDisableLoadMore(boolean disable) {
        disableLoadMore = disable;
        if (disable && footer != null && !loading) footer.setVisibility(GONE);
    }
}
