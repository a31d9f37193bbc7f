/*
 * Holds one agent search result; every field is nullable and defaults to null, so it can be built
 * with no arguments.
 */
package com.xf.activity.bean

data class AgentSearchBean (
    val sheng_id:Int? = null,
    val shi_id:Int? = null,
    val qu_id:Int? = null,
    val aid:Int? = null,
    val name:String? = null,
    val img:String? = null,
    val tel:String? = null,
    val a_is_feng:String? = null,
    val user_amount:Int? = null,
    val performance_sum:String? = null,
    val commission_sum:String? = null,
)
