/*
 * Holds a mutable integer count with no range check, so zero and negatives are accepted.
 */
package com.xf.activity.bean.event

class SubAccountNumEvent(var num:Int)
