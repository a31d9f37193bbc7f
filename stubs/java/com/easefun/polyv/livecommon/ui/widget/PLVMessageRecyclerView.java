// Stand-in for the Polyv live SDK (not served): the room's list view; SpacesItemDecoration spaces its items.
package com.easefun.polyv.livecommon.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class PLVMessageRecyclerView extends RecyclerView {
    public PLVMessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts space (px) below every item and left space (px) before every item. */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;
        private final int leftSpace;

        public SpacesItemDecoration(int space, int leftSpace) {
            this.space = space;
            this.leftSpace = leftSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            outRect.left = leftSpace;
        }
    }
}
