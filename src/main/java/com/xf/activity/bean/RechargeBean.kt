/*
 * Pairs a price string with a mutable checked flag; both must be given at construction.
 */
package com.xf.activity.bean

data class RechargeBean(var price: String, var isCHeck: Boolean)
