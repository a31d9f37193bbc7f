/*
 * Holds an income summary: apply_num is a nullable Int, the others nullable strings.
 */
package com.xf.activity.bean

data class ActiveIncomeBean(
 var apply_num: Int? = null,
 var money: String? = null,
 var title: String? = null
)
