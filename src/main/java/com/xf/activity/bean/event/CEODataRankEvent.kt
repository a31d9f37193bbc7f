/*
 * Holds three mutable values: date_type and sort as strings, and rank_type as an Int.
 */
package com.xf.activity.bean.event

class CEODataRankEvent(var date_type:String,var rank_type:Int,var sort:String)
