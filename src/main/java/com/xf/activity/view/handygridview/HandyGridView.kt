/*
 * Lets grid items be dragged to new cells. An item is picked up by a long press in LONG_PRESS mode
 * or by the first touch in TOUCH mode, and NONE picks nothing up. While a position is held in
 * captured, onTouchEvent takes every event. Each time the finger enters another movable cell, it
 * asks an OnItemMovedListener adapter to move the data. On release it clears the hold and tells
 * the OnItemCapturedListener.
 */
package com.xf.activity.view.handygridview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.AdapterView
import android.widget.GridView
import com.xf.activity.view.handygridview.listener.OnItemCapturedListener
import com.xf.activity.view.handygridview.scrollrunner.OnItemMovedListener

/** Grid whose items can be dragged to a new place (mode LONG_PRESS: after a long press; TOUCH: at once). */
class HandyGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridView(context, attrs) {
    enum class MODE { NONE, LONG_PRESS, TOUCH }

    var mode = MODE.NONE
    var isAutoOptimize = true
    private var captured = AdapterView.INVALID_POSITION
    private var capturedListener: OnItemCapturedListener? = null

    init {
        setOnItemLongClickListener { _, view, position, _ ->
            if (mode == MODE.LONG_PRESS) capture(position) else false
        }
    }

    fun setOnItemCapturedListener(listener: OnItemCapturedListener?) {
        capturedListener = listener
    }

    /**
     * An adapter that doesn't implement OnItemMovedListener makes every valid cell movable.
     */
    private fun movable(position: Int) = position != AdapterView.INVALID_POSITION &&
        (adapter as? OnItemMovedListener)?.isFixed(position) != true

    private fun capture(position: Int): Boolean {
        if (!movable(position)) return false
        captured = position
        // Child indexes count from the first visible item, so position 8 with 6 first visible is
        // child 2; an item off screen tells the listener nothing.
        getChildAt(position - firstVisiblePosition)?.let { capturedListener?.onItemCaptured(it, position) }
        return true
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (mode == MODE.TOUCH && ev.action == MotionEvent.ACTION_DOWN) capture(pointToPosition(ev.x.toInt(), ev.y.toInt()))
        if (captured == AdapterView.INVALID_POSITION) return super.onTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                val to = pointToPosition(ev.x.toInt(), ev.y.toInt())
                if (to != captured && movable(to)) {
                    (adapter as? OnItemMovedListener)?.onItemMoved(captured, to)
                    // The held position follows the item, so the next move starts from where it
                    // now sits.
                    captured = to
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val at = captured
                captured = AdapterView.INVALID_POSITION
                getChildAt(at - firstVisiblePosition)?.let { capturedListener?.onItemReleased(it, at) }
            }
        }
        // Returning true without calling super keeps the grid from scrolling while an item is
        // held.
        return true
    }
}
