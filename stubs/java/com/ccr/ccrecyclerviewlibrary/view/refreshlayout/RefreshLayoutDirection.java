// Stand-in for the ccrecyclerviewlibrary refresh layout (not served): which edges of a RefreshLayout can be pulled.
package com.ccr.ccrecyclerviewlibrary.view.refreshlayout;

public enum RefreshLayoutDirection {
    /** Pull down at the top to refresh. */
    TOP,
    /** Pull up at the bottom to load more. */
    BOTTOM,
    BOTH
}
