/*
 * Carries a read-only className string, and makes no check on its value.
 */
package com.xf.activity.bean.event

class FinishActivityEvent(val className: String)
