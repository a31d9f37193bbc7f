/*
 * LinearLayout that rebuilds its whole grid of TextViews on every change. The changes are a month
 * move, new scheme data, a selection or clearing the selection. The first row holds week-day names
 * starting on Sunday; six rows of seven cells follow, with blanks before the first day and after
 * the last. Days whose key is in the scheme map get a mark. Tapping a day selects it, redraws and
 * notifies the select listener. Month moves redraw and then tell the month listener.
 */
package com.xf.activity.view.calendarview.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Month calendar: a row of week days and six rows of days. Days in the scheme map carry a mark,
 * a tapped day is selected, and previous/next move a month with onMonthChange.
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnMonthChangeListener {
        fun onMonthChange(year: Int, month: Int)
    }

    interface OnCalendarSelectListener {
        fun onCalendarOutOfRange(calendar: Calendar?)
        fun onCalendarSelect(calendar: Calendar, isClick: Boolean)
    }

    /** Today's year and month. */
    val curYear: Int
    val curMonth: Int
    /**
     * The year and 1-based month currently shown, which start at today's.
     */
    private var year: Int
    private var month: Int
    /**
     * The selection is kept across months, but only a cell with the same yyyyMMdd key is
     * highlighted.
     */
    private var selected: Calendar? = null
    private var schemes: Map<String, Calendar> = emptyMap()
    private var monthChangeListener: OnMonthChangeListener? = null
    private var selectListener: OnCalendarSelectListener? = null

    init {
        orientation = VERTICAL
        val today = java.util.Calendar.getInstance()
        curYear = today.get(java.util.Calendar.YEAR)
        // java.util.Calendar months are 0-based, so 1 is added here and subtracted again whenever
        // a month is set.
        curMonth = today.get(java.util.Calendar.MONTH) + 1
        year = curYear
        month = curMonth
        draw()
    }

    fun setOnMonthChangeListener(listener: OnMonthChangeListener?) {
        monthChangeListener = listener
    }

    fun setOnCalendarSelectListener(listener: OnCalendarSelectListener?) {
        selectListener = listener
    }

    fun setSchemeDate(map: Map<String, Calendar>?) {
        // A null map clears all marks.
        schemes = map ?: emptyMap()
        draw()
    }

    fun scrollToPre() = moveMonth(-1)

    fun scrollToNext() = moveMonth(1)

    fun clearSingleSelect() {
        selected = null
        draw()
    }

    private fun moveMonth(step: Int) {
        val c = java.util.Calendar.getInstance()
        // The lenient java.util.Calendar rolls out-of-range months over. For example, month 1 with
        // step -1 sets month index -1, which becomes December of the previous year, so year drops
        // by one and month becomes 12.
        c.set(year, month - 1 + step, 1)
        year = c.get(java.util.Calendar.YEAR)
        month = c.get(java.util.Calendar.MONTH) + 1
        draw()
        // The listener is called after redrawing, with the new year and 1-based month.
        monthChangeListener?.onMonthChange(year, month)
    }

    private fun draw() {
        // Every cell is rebuilt, so old listeners and highlights go with the old views.
        removeAllViews()
        addRow(listOf("日", "一", "二", "三", "四", "五", "六").map { cell(it) })
        val first = java.util.Calendar.getInstance()
        first.set(year, month - 1, 1)
        // DAY_OF_WEEK is 1 for Sunday, so offset is the number of blank cells before day 1, from 0
        // to 6.
        val offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1
        val days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
        for (row in 0 until 6) {
            addRow((0 until 7).map { col ->
                val day = row * 7 + col - offset + 1
                if (day < 1 || day > days) cell("") else dayCell(day)
            })
        }
    }

    private fun dayCell(day: Int): TextView {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        // The day is marked when its yyyyMMdd key is in the scheme map.
        val marked = schemes.containsKey(calendar.toString())
        val view = cell(if (marked) "$day\n•" else "$day")
        if (marked) view.setTextColor(Color.RED)
        // Calendar does not override equals, so days are compared by their string key.
        if (selected?.toString() == calendar.toString()) view.setBackgroundColor(Color.LTGRAY)
        view.setOnClickListener {
            // The selection is stored and redrawn before the listener is told, with isClick true.
            selected = calendar
            draw()
            selectListener?.onCalendarSelect(calendar, true)
        }
        return view
    }

    private fun cell(text: String): TextView {
        val view = TextView(context)
        view.text = text
        view.gravity = Gravity.CENTER
        // The padding is 8 raw pixels, not dp.
        view.setPadding(0, 8, 0, 8)
        return view
    }

    private fun addRow(cells: List<TextView>) {
        val row = LinearLayout(context)
        // Zero width with weight 1 gives the cells in a row equal widths.
        cells.forEach { row.addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
