/*
 * Holds card text fields as nullable strings, each defaulting to null.
 */
package com.xf.activity.bean

data class Card(
    val card_no: String? = null,
    val content: String? = null,
    val courseitemid: String? = null,
    val title: String? = null
)
