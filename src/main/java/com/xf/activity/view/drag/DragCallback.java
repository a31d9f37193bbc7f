package com.xf.activity.view.drag;

/**
 * Told when a DragGridView starts and ends dragging the item at a position.
 */
public interface DragCallback {
	void startDrag(int position);

	void endDrag(int position);
}
