/*
 * Lets rows of a BaseQuickAdapter list be dragged vertically only; swiping is off. Each move step
 * shifts the row in the adapter's data list and notifies the adapter, so the data order follows
 * what the user sees.
 */
package com.xf.activity.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.Collections

/** Drag-to-reorder for a BaseQuickAdapter list: dragging a row up or down moves it in the adapter's data. */
class NewItemTouchHelper(private val context: Context?, private val adapter: BaseQuickAdapter<*, *>?) : ItemTouchHelper.Callback() {

    /**
     * Swipe flags are 0, so onSwiped is never triggered.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val data = adapter?.data ?: return false
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // Positions are -1 for a holder no longer bound, and any position outside the data rejects
        // the move.
        if (from !in data.indices || to !in data.indices) return false
        // The rotation shifts every row between the two positions by one. For example, with from 1
        // and to 3, [a,b,c] at 1..3 rotated by -1 becomes [b,c,a]. With from 3 and to 1, a
        // rotation by +1 gives [c,a,b].
        Collections.rotate(data.subList(minOf(from, to), maxOf(from, to) + 1), if (from < to) -1 else 1)
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
