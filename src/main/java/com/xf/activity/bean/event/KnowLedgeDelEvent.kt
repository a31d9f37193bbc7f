/*
 * Carries one read-only kid string, non-null and fixed at construction.
 */
package com.xf.activity.bean.event

class KnowLedgeDelEvent(val kid: String)
