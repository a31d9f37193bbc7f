/*
 * Wraps one optional Rc value and adds no members beyond it.
 */
package com.xf.activity.bean

data class MParams(
        val rc: Rc? = null) {


}
