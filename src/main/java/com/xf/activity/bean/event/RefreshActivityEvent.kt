/*
 * Carries a read-only className string, with no validation of its content.
 */
package com.xf.activity.bean.event

class RefreshActivityEvent(val className: String)
