/*
 * Holds one record's money, name and time as nullable strings, each defaulting to null.
 */
package com.xf.activity.bean

data class RedEnvelopeRecordBean(var money: String? = null, var name: String? = null, var time: String? = null)
