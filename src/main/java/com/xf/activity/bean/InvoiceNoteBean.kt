package com.xf.activity.bean

/**
 * The invoice notice, as HTML.
 */
data class InvoiceNoteBean(
    val content: String? = null
)
