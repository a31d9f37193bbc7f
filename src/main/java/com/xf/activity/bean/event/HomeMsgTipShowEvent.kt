/*
 * isShow defaults to false, so the no-argument constructor yields false.
 */
package com.xf.activity.bean.event

class HomeMsgTipShowEvent(var isShow: Boolean = false)
