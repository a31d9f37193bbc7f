/*
 * Data holder for a named classification with a mutable list of children.
 */
package com.xf.activity.bean

data class Classify(val children: MutableList<Children>, val ename: String? = null,
                    val fid: String? = null,
                    val name: String
)
