/*
 * Pairs a read-only kid string with an is_top Int, and both are required.
 */
package com.xf.activity.bean.event

class KnowLedgeListTopEvent(val kid: String,val is_top:Int)
