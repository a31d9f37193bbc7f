package com.xf.activity.iface

import android.widget.EditText

/**
 * Send tapped in the comment dialog; the field holds the text typed.
 */
interface TwoCommentItemClickListener {
    fun oneItemClick(editText: EditText)
}
