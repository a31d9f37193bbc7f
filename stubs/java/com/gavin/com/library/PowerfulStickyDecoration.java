// Replacement for StickyDecoration (not served): a RecyclerView decoration drawing a sticky header view above each group.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gavin.com.library.listener.OnGroupClickListener;
import com.gavin.com.library.listener.PowerGroupListener;

import java.util.HashMap;
import java.util.Map;

public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {
    private final PowerGroupListener mListener;
    private int mGroupHeight = 120;
    private int mDivideHeight = 0;
    private final Paint mGroupPaint = new Paint();
    private final Paint mDividePaint = new Paint();
    private boolean mStrongReference;
    private OnGroupClickListener mOnGroupClickListener;
    private final Map<Integer, View> mViews = new HashMap<>();
    private final Map<Integer, Rect> mHeaderRects = new HashMap<>();
    private RecyclerView mClickTarget;

    private PowerfulStickyDecoration(PowerGroupListener listener) {
        mListener = listener;
        mGroupPaint.setColor(0xFF48BDFF);
        mDividePaint.setColor(0xFFCCCCCC);
    }

    private String name(int position) {
        return position < 0 ? null : mListener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        String n = name(position);
        return n != null && (position == 0 || !TextUtils.equals(n, name(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || name(position) == null) return;
        outRect.top = isFirstInGroup(position) ? mGroupHeight : mDivideHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (mDivideHeight > 0 && position > 0 && name(position) != null && !isFirstInGroup(position)) {
                c.drawRect(left, child.getTop() - mDivideHeight, right, child.getTop(), mDividePaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        attachClicks(parent);
        mHeaderRects.clear();
        int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || name(position) == null) continue;
            if (i != 0 && !isFirstInGroup(position)) continue;
            int bottom = Math.max(mGroupHeight + parent.getPaddingTop(), child.getTop());
            String next = position + 1 < state.getItemCount() ? name(position + 1) : null;
            if (i == 0 && !TextUtils.equals(name(position), next) && child.getBottom() < bottom) bottom = child.getBottom();
            if (i != 0) bottom = child.getTop();
            int top = bottom - mGroupHeight;
            c.drawRect(left, top, right, bottom, mGroupPaint);
            int first = i == 0 ? firstOfGroup(position) : position;
            View header = groupView(first, right - left);
            if (header != null) {
                c.save();
                c.translate(left, top);
                header.draw(c);
                c.restore();
            }
            mHeaderRects.put(first, new Rect(left, top, right, bottom));
        }
    }

    private int firstOfGroup(int position) {
        while (position > 0 && !isFirstInGroup(position)) position--;
        return position;
    }

    private View groupView(int position, int width) {
        View view = mStrongReference ? mViews.get(position) : null;
        if (view == null) {
            view = mListener.getGroupView(position);
            if (view == null) return null;
            if (view.getLayoutParams() == null) view.setLayoutParams(new ViewGroup.LayoutParams(width, mGroupHeight));
            if (mStrongReference) mViews.put(position, view);
        }
        if (view.getWidth() != width || view.getHeight() != mGroupHeight) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(mGroupHeight, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, mGroupHeight);
        }
        return view;
    }

    private void attachClicks(RecyclerView parent) {
        if (mOnGroupClickListener == null || mClickTarget == parent) return;
        mClickTarget = parent;
        GestureDetector detector = new GestureDetector(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (Map.Entry<Integer, Rect> entry : mHeaderRects.entrySet()) {
                    if (entry.getValue().contains((int) e.getX(), (int) e.getY())) {
                        mOnGroupClickListener.onClick(entry.getKey());
                        return true;
                    }
                }
                return false;
            }
        });
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return isAttachedTo(rv) && detector.onTouchEvent(e);
            }
        });
    }

    private boolean isAttachedTo(RecyclerView rv) {
        for (int i = 0; i < rv.getItemDecorationCount(); i++) if (rv.getItemDecorationAt(i) == this) return true;
        return false;
    }

    public static class Builder {
        private final PowerfulStickyDecoration mDecoration;

        private Builder(PowerGroupListener listener) {
            mDecoration = new PowerfulStickyDecoration(listener);
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int groupHeight) {
            mDecoration.mGroupHeight = groupHeight;
            return this;
        }

        public Builder setGroupBackground(int color) {
            mDecoration.mGroupPaint.setColor(color);
            return this;
        }

        public Builder setDivideColor(int color) {
            mDecoration.mDividePaint.setColor(color);
            return this;
        }

        public Builder setDivideHeight(int divideHeight) {
            mDecoration.mDivideHeight = divideHeight;
            return this;
        }

        public Builder setStrongReference(boolean strongReference) {
            mDecoration.mStrongReference = strongReference;
            return this;
        }

        public Builder setOnClickListener(OnGroupClickListener listener) {
            mDecoration.mOnGroupClickListener = listener;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return mDecoration;
        }
    }
}
