/*
 * RecyclerView decoration for a contact list grouped by letter. Each contact's tage, counted from
 * 1, picks its letter from the list given at construction. getItemOffsets opens a header gap above
 * the first item of each group, and onDraw paints the header into that gap. onDrawOver paints a
 * header at the top for the first visible item's group and notifies the listener when that letter
 * changes. setCitiList must be given the same list, in the same order, that the adapter shows.
 */
package com.xf.activity.view.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.xf.activity.bean.CeoContactsBean
import com.xf.activity.util.UtilHelper

/**
 * Draws the letter header above the first contact of each group (a contact's tage is its group's
 * index in the letter list plus one) and keeps the current group's header pinned at the top,
 * telling the listener when that group changes.
 */
class ContactRecItemHeadDecoration(private val context: Context, private val letters: List<String>) :
    RecyclerView.ItemDecoration() {

    interface ChangeTagNameListener {
        fun changeName(str: String)
    }

    /**
     * Indexed by adapter position, so it must match the adapter's data.
     */
    private var list: List<CeoContactsBean.Letterlist.Ceolist> = ArrayList()
    private var listener: ChangeTagNameListener? = null
    private var current: String? = null
    /**
     * The header height is used both for the reserved gap and for the drawn band.
     */
    private val headHeight = UtilHelper.dip2px(context, 30f)
    private val bgPaint = Paint().apply { color = Color.parseColor("#F5F5F5") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; textSize = UtilHelper.dip2px(context, 14f).toFloat() }

    fun setCitiList(list: List<CeoContactsBean.Letterlist.Ceolist>) {
        this.list = list
    }

    fun setChangeTagNameListener(listener: ChangeTagNameListener?) {
        this.listener = listener
    }

    private fun letterAt(position: Int): String? {
        // tage is 1-based. For example, tage 1 gives letters[0], while tage 0 or one past the list
        // gives null, so that item gets no header.
        val tage = list.getOrNull(position)?.tage ?: return null
        return letters.getOrNull(tage - 1)
    }

    /**
     * A group starts where tage differs from the previous item's.
     */
    private fun isFirstOfGroup(position: Int) =
        position == 0 || list.getOrNull(position - 1)?.tage != list.getOrNull(position)?.tage

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // -1 for a view being removed fails the check, so it gets no gap.
        if (position >= 0 && letterAt(position) != null && isFirstOfGroup(position)) outRect.set(0, headHeight, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val letter = letterAt(position) ?: continue
            // The header fills the gap reserved above the child's top.
            if (isFirstOfGroup(position)) drawHead(c, parent, child.top - headHeight, letter)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAt(0) ?: return
        // Drawn over the items at y 0, so the current group's header stays pinned.
        val letter = letterAt(parent.getChildAdapterPosition(first)) ?: return
        drawHead(c, parent, 0, letter)
        // The listener fires only when the pinned letter changes, not on every frame.
        if (letter != current) {
            current = letter
            listener?.changeName(letter)
        }
    }

    private fun drawHead(c: Canvas, parent: RecyclerView, top: Int, letter: String) {
        c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(), (top + headHeight).toFloat(), bgPaint)
        // The text is inset half a header height from the left. The baseline offset of a third of
        // textSize roughly centres it vertically.
        c.drawText(letter, parent.paddingLeft + headHeight / 2f, top + headHeight / 2f + textPaint.textSize / 3, textPaint)
    }
}
