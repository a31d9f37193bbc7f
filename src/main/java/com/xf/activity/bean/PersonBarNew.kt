/*
 * Holds mutable lists of Bar and of PersonBarBean's Course type, both null by default.
 */
package com.xf.activity.bean

data class PersonBarNew(
    val bar: MutableList<Bar>? = null,
    val course: MutableList<PersonBarBean.Course>? = null
)
