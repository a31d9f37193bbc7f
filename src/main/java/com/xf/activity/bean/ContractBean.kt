/*
 * Immutable record of text fields, every one nullable and defaulting to null.
 */
package com.xf.activity.bean

data class ContractBean(
        val name:String? = null,
        val launch_time:String? = null,
        val end_time:String? = null,
        val party2_status:String? = null,
        val party2_url:String? = null,
        val fileUrl:String? = null
)
