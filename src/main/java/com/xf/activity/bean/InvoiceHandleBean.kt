package com.xf.activity.bean

/**
 * An invoice the user asked for; status "1" done, "2" in progress, "3" issued, with statusWord as
 * its label.
 */
data class InvoiceHandleBean(
    @get:JvmName("id") val id: String? = null,
    val title: String? = null,
    val money: String? = null,
    val time: String? = null,
    val statusWord: String? = null,
    val status: String? = null
) {
    fun getId(): String? = id
}
