/*
 * Shows employees with a checkbox each and narrows them by name. datas stays the full list, shown
 * is what the list view draws, and checked holds the ticked employees; getFilter swaps shown, and
 * getView rebuilds each row from shown and checked, so a tick follows the employee, not the row.
 */
package com.xf.activity.ui.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.xf.activity.R
import com.xf.activity.ui.mine.SelectEmployeeActivity

/**
 * Flat, searchable employee list with a checkbox per row. Positions reported to the listener index
 * the full list handed in, whatever the current filter shows.
 */
class SearchSelectEmPloyeeAdapter(
    private val context: Context,
    private val datas: List<SelectEmployeeActivity.MyChildBean>,
    private val listener: OnItemCheckboxClickLinstener?
) : BaseAdapter(), Filterable {

    interface OnItemCheckboxClickLinstener {
        fun checkboxLinstener(position: Int, isSelect: Boolean)
    }

    private var shown: List<SelectEmployeeActivity.MyChildBean> = datas
    /**
     * Ticks are stored per employee object rather than per row, so filtering does not move them to
     * other people.
     */
    private val checked = HashSet<SelectEmployeeActivity.MyChildBean>()

    override fun getCount() = shown.size

    override fun getItem(position: Int) = shown[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.listitem_child, parent, false)
        val item = shown[position]
        val checkBox = view.findViewById<CheckBox>(R.id.checkbox)
        view.findViewById<TextView>(R.id.child_item_name).text = item.name
        // Tapping the name toggles the box, which fires the checked listener just as a tap on the
        // box does.
        view.findViewById<TextView>(R.id.child_item_name).setOnClickListener { checkBox.isChecked = !checkBox.isChecked }
        // the old row's listener must not see the state set for this row
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = checked.contains(item)
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) checked.add(item) else checked.remove(item)
            // indexOf maps back to the full list: if the filter shows only the third employee, row
            // 0 reports position 2.
            listener?.checkboxLinstener(datas.indexOf(item), isChecked)
        }
        return view
    }

    /**
     * Keeps the employees whose name contains the text; empty text shows everyone.
     */
    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // The match is case-sensitive, and an employee with a null name is never kept.
            val list = if (constraint.isNullOrEmpty()) datas else datas.filter { it.name?.contains(constraint) == true }
            return FilterResults().apply { values = list; count = list.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Redrawing reads each row's tick from checked, so the new rows show earlier choices.
            shown = results.values as List<SelectEmployeeActivity.MyChildBean>
            notifyDataSetChanged()
        }
    }
}
