/*
 * Consumer that shows the length of each incoming text as a count over a fixed limit of 8 in
 * tvInputNum.
 */
package com.xf.activity.util

import android.widget.TextView

import io.reactivex.functions.Consumer

/**
 * 部门名称输入字数监听
 */
class AddDepartmentCountWatcher internal constructor(private val tvInputNum: TextView) : Consumer<CharSequence> {
    @Throws(Exception::class)
    override fun accept(t: CharSequence) {
        val inputNum = t.length
        // For "abc" the label becomes "3/8"; an empty text shows "0/8".
        tvInputNum.text = inputNum.toString() + "/" + 8
    }
}
