// Stand-in for SmartRefreshLayout 1.x (not served): what a refresh layout offers its callers.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends the refresh after this many milliseconds. */
    void finishRefresh(int delayed);

    /** Ends the load-more after this many milliseconds. */
    void finishLoadMore(int delayed);
}
