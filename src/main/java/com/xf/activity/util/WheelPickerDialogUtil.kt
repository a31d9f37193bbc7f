/*
 * Shows a non-cancelable dialog anchored at the bottom, with two wheel pickers filled from lists
 * the caller supplies, such as the year and month lists held here. When OK is tapped, it reports
 * the picked pair. getDialog shows the dialog first, and showTwoWheelPicker then sets its size and
 * content, binds the lists and wires the buttons.
 */
package com.xf.activity.util

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.aigestudio.wheelpicker.WheelPicker
import com.xf.activity.R

object WheelPickerDialogUtil {
    @JvmField val CEOYEAR = arrayListOf("2020", "2021", "2022", "2023", "2024", "2025", "2026", "2027", "2028", "2029", "2030")
    @JvmField val CEOMONTH = arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")
    fun getCEOYEAR() = CEOYEAR
    fun getCEOMONTH() = CEOMONTH
    val STARTYEAR = arrayListOf("2017","2018","2019", "2020", "2021", "2022", "2023","2024","2025","2026","2027")

    /**
     * 滚轮选择pick　两个滚轮的　
     */
    fun showTwoWheelPicker(context: Context, years: List<String>, months: List<String>, twoWheelListener: TwoWheelListener?) {
        val dialog = getDialog(context)
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setContentView(R.layout.dialog_two_wheel)
        val wheelPicker1 = window.findViewById<WheelPicker>(R.id.mWheelPicker_1)
        val wheelPicker2 = window.findViewById<WheelPicker>(R.id.mWheelPicker_2)
        wheelPicker1.data = years
        wheelPicker2.data = months

        window.findViewById<View>(com.ccr.ccrecyclerviewlibrary.R.id.cancel).setOnClickListener { dialog.dismiss() }
        window.findViewById<View>(R.id.ok).setOnClickListener {
            dialog.dismiss()
            // The wheels' current positions index back into the lists passed in, so each list must
            // match what its wheel displays. The dialog closes before the listener runs.
            twoWheelListener?.onOk(years[wheelPicker1.currentItemPosition], months[wheelPicker2.currentItemPosition]) }
    }

    private fun getDialog(context: Context): Dialog {
        // setCancelable(false) leaves the cancel and OK buttons as the only ways to close the
        // dialog.
        return AlertDialog.Builder(context, R.style.mydialog).setCancelable(false).show()
    }

    interface TwoWheelListener {
        fun onOk(year: String, month: String)
    }
}
