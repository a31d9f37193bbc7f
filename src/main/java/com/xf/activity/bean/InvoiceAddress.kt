/*
 * Only status lacks a default, so every construction must pass it.
 */
package com.xf.activity.bean

data class InvoiceAddress(var name: String? = null, var phone: String? = null, var address: String? = null, var status: Int)
