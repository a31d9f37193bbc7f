/*
 * Holds a ticket's details as nullable fields that default to null, so any of them may be left
 * out; money is kept as a string.
 */
package com.xf.activity.bean

import java.util.ArrayList

data class TicketDetailBean (
    val city: String? = null,
    val etime: String? = null,
    val img: String? = null,
    val money: String? = null,
    val oid: String? = null,
    val order_time: String? = null,
    val ordernum: String? = null,
    val qrcode: ArrayList<Qrcode>? = null,
    val stime: String? = null,
    val title: String? = null,
    val word: String? = null
) {
    /**
     * One element of the qrcode list, each carrying its own status fields.
     */
    data class Qrcode (
        val code: String? = null,
        val status: String? = null,
        val statusWord: String? = null,
        val truename: String? = null,
        val vip: String? = null
    )
}
