/*
 * Carries a label's numeric id and name, both nullable and mutable.
 */
package com.xf.activity.bean

data class LabelBean (
    var id :Int? = null,
    var name :String? = null
)
