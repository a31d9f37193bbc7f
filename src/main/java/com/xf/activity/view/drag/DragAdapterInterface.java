package com.xf.activity.view.drag;

/**
 * An adapter whose items a DragGridView can reorder: the dragged item moves from startPosition to
 * endPosition.
 */
public interface DragAdapterInterface {
	void reOrder(int startPosition, int endPosition);
}
