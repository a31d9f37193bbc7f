/*
 * Feeds an ExpandableListView from two parallel arrays: groups[i] names group i and children[i]
 * holds its entries, so the two arrays must line up by index. Group rows and child rows use
 * different layouts but share one binder, which fills the industry_name text and reuses
 * convertView when one is given. The listener hears of each group expansion after the base class
 * has handled it.
 */
package com.xf.activity.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.xf.activity.R
import com.xf.activity.iface.OnGroupExpandedListener

/**
 * The industry picker's two-level list: the main industries as groups, their sub-industries as children.
 * Tells the listener which group was just opened.
 */
class IndustryAdapter(private val groups: Array<String>, private val children: Array<Array<String>>) : BaseExpandableListAdapter() {

    private var mOnGroupExpandedListener: OnGroupExpandedListener? = null

    fun setOnGroupExpandedListener(listener: OnGroupExpandedListener) {
        mOnGroupExpandedListener = listener
    }

    override fun getGroupCount() = groups.size

    /**
     * A group with no children array (for example, when groups is longer than children) reports 0
     * children instead of throwing.
     */
    override fun getChildrenCount(groupPosition: Int) = children.getOrNull(groupPosition)?.size ?: 0

    override fun getGroup(groupPosition: Int): Any = groups[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any = children[groupPosition][childPosition]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    /**
     * Child ids are unique only within their group; for example, the first child of every group
     * has id 0.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    /**
     * Ids come from positions, so they stay stable only while the arrays do not change.
     */
    override fun hasStableIds() = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View =
        text(convertView, parent, R.layout.mine_industry_group_item, groups[groupPosition])

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View =
        text(convertView, parent, R.layout.mine_industry_child_item, children[groupPosition][childPosition])

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun onGroupExpanded(groupPosition: Int) {
        super.onGroupExpanded(groupPosition)
        mOnGroupExpandedListener?.onGroupExpanded(groupPosition)
    }

    private fun text(convertView: View?, parent: ViewGroup, layout: Int, value: String): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layout, parent, false)
        view.findViewById<TextView>(R.id.industry_name).text = value
        return view
    }
}
