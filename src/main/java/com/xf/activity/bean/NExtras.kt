/*
 * Wraps an optional JPushBean under param, defaulting to null.
 */
package com.xf.activity.bean

data class NExtras(val param: JPushBean? = null) {
}
