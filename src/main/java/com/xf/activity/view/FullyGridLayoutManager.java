package com.xf.activity.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/** Grid layout manager for a grid inside a scrolling screen: it does not scroll itself, so the grid shows all rows. */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
