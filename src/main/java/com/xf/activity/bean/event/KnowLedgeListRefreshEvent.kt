/*
 * Wraps one read-only Boolean, refresh, with no default value.
 */
package com.xf.activity.bean.event

class KnowLedgeListRefreshEvent(val refresh: Boolean)
