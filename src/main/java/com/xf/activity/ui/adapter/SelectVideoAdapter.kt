/*
 * Holds picked media in list and shows one cell per item, plus an add cell at the end while the
 * count is below selectMax. getItemCount and onBindViewHolder share that rule: the position equal
 * to list.size is the add cell, which forwards taps to the constructor's listener. Every other
 * position loads the item's path with Glide and wires its delete mark to remove that item from
 * list. Changes made to list from outside show only after a notify call.
 */
package com.xf.activity.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.xf.activity.R

/**
 * The picked video(s) for a course upload, with an "add" cell at the end while fewer than selectMax
 * are picked; each picked cell has a delete mark.
 */
class SelectVideoAdapter(private val context: Context?, private val mOnAddPicClickListener: onAddPicClickListener) :
        RecyclerView.Adapter<SelectVideoAdapter.ViewHolder>() {

    interface onAddPicClickListener {
        fun onAddPicClick()
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, v: View)
    }

    /**
     * Picked media in display order; the delete mark removes items from here directly.
     */
    var list: MutableList<LocalMedia> = ArrayList()
    /**
     * With the default of 1, one pick makes getItemCount return 1, so no add cell shows.
     */
    private var selectMax = 1
    private var mItemClickListener: OnItemClickListener? = null

    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.fiv)
        val delete: ImageView = view.findViewById(R.id.iv_del)
    }

    /**
     * With selectMax 3, 0 or 2 picks give 1 or 3 cells, the last being the add cell; 3 picks give
     * 3 cells and no add cell.
     */
    override fun getItemCount() = if (list.size < selectMax) list.size + 1 else list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gv_filter_image, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position equals list.size only when getItemCount added the extra cell, so this branch is
        // always the add cell.
        if (position == list.size) {
            // Cancels any Glide load left from a recycled item cell, so it cannot overwrite the
            // add icon.
            Glide.with(holder.image).clear(holder.image)
            holder.image.setImageResource(R.drawable.find_add_image)
            holder.delete.visibility = View.INVISIBLE
            holder.image.setOnClickListener { mOnAddPicClickListener.onAddPicClick() }
            return
        }
        holder.delete.visibility = View.VISIBLE
        // A recycled view may still carry the add cell's click listener, so item cells remove it.
        holder.image.setOnClickListener(null)
        holder.image.isClickable = false
        holder.delete.setOnClickListener {
            // Reads the position at tap time, not at bind time, because earlier removals shift
            // positions; the checks skip a holder that is no longer bound or is out of range.
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION && index < list.size) {
                list.removeAt(index)
                // A full refresh is used because one removal can also bring back the add cell.
                notifyDataSetChanged()
            }
        }
        Glide.with(holder.image).load(list[position].path).into(holder.image)
        // Reports the position at tap time, which can be NO_POSITION while the list is changing.
        holder.itemView.setOnClickListener { mItemClickListener?.onItemClick(holder.adapterPosition, it) }
    }
}
