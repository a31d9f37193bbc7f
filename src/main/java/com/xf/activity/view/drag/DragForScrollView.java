package com.xf.activity.view.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that stops scrolling while a grid inside it drags an item, so the drag gets the
 * touch moves.
 */
public class DragForScrollView extends ScrollView {
	private boolean dragging;

	public DragForScrollView(Context context) {
		super(context);
	}

	public DragForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startDrag(int position) {
		dragging = true;
		requestDisallowInterceptTouchEvent(true);
	}

	public void endDrag(int position) {
		dragging = false;
		requestDisallowInterceptTouchEvent(false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return !dragging && super.onInterceptTouchEvent(ev);
	}
}
