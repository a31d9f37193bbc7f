/*
 * Custom view that draws a column of index letters and maps a touch's y position to one of them.
 * setCharacters supplies the letters and setSelectCharacter lets the list mark the current group.
 * A touch that lands on a different letter updates the selection, redraws and notifies the
 * listener. Drawing and hit-testing both split the height into equal cells, one per letter.
 */
package com.xf.activity.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The A–Z index down the side of the contact list: touching a letter reports it, and the letter of
 * the group at the top of the list is highlighted.
 */
class QuickLocationContactsBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    interface OnTouchLetterChangedListener {
        fun touchLetterChanged(s: String)
    }

    /**
     * The letters, top to bottom. Both onTouchEvent and onDraw divide the height by their count.
     */
    private var characters: List<String> = ArrayList()
    /**
     * This is the letter drawn in red. It is compared with each touched letter so repeats are not
     * reported.
     */
    private var selected: String? = null
    private var listener: OnTouchLetterChangedListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 28f; textAlign = Paint.Align.CENTER }

    fun setOnTouchLitterChangedListener(listener: OnTouchLetterChangedListener?) {
        this.listener = listener
    }

    fun setCharacters(characters: List<String>) {
        this.characters = characters
        // Both a new layout and a redraw are requested after the list changes.
        requestLayout()
        invalidate()
    }

    fun setSelectCharacter(s: String?) {
        selected = s
        invalidate()
    }

    fun getSelectCharacter(): String? = selected

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without letters or a measured height, the touch goes to the default handling.
        if (characters.isEmpty() || height == 0) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // The index is found from the touch's share of the height. For example, with
                // height 520 and 26 letters, y 100 gives 100/520*26 = 5.0, which is index 5. Drags
                // above or below the bar clamp to the first or last letter.
                val index = (event.y / height * characters.size).toInt().coerceIn(0, characters.size - 1)
                val s = characters[index]
                // Moving within the same letter's cell notifies nothing.
                if (s != selected) {
                    selected = s
                    invalidate()
                    listener?.touchLetterChanged(s)
                }
                return true
            }
        }
        // Up and cancel are also consumed, so the bar keeps the whole gesture.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (characters.isEmpty()) return
        // The height is split into equal cells. The baseline is the cell centre plus a third of
        // textSize, to sit the glyph roughly centred. For example, 520/26 gives 20 per cell, so
        // row 0's baseline is 10 + 28/3, about 19.3.
        val cell = height.toFloat() / characters.size
        for ((i, s) in characters.withIndex()) {
            paint.color = if (s == selected) Color.RED else Color.DKGRAY
            canvas.drawText(s, width / 2f, cell * i + cell / 2 + paint.textSize / 3, paint)
        }
    }
}
