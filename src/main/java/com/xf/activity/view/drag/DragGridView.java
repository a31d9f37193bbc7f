package com.xf.activity.view.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid that shows all its rows (it sits in a scroll view) and lets the user drag one item to
 * another place: startDrag(position) begins, the finger's moves pick the target, and on release the
 * adapter (a DragAdapterInterface) reorders. Items in noChangePositions are never a target.
 */
public class DragGridView extends GridView {
	private final List<Integer> noChangePositions = new ArrayList<>();
	private DragCallback dragCallback;
	private int dragPosition = INVALID_POSITION;

	public DragGridView(Context context) {
		super(context);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public List<Integer> getNoChangePositions() {
		return noChangePositions;
	}

	public void setDragCallback(DragCallback dragCallback) {
		this.dragCallback = dragCallback;
	}

	public void startDrag(int position) {
		dragPosition = position;
		if (dragCallback != null) {
			dragCallback.startDrag(position);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			int target = pointToPosition((int) ev.getX(), (int) ev.getY());
			int start = dragPosition;
			dragPosition = INVALID_POSITION;
			ListAdapter adapter = getAdapter();
			if (action == MotionEvent.ACTION_UP && target != INVALID_POSITION && target != start
					&& !noChangePositions.contains(target) && adapter instanceof DragAdapterInterface) {
				((DragAdapterInterface) adapter).reOrder(start, target);
			}
			if (dragCallback != null) {
				dragCallback.endDrag(start);
			}
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
