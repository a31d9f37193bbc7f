package com.xf.activity.iface

/**
 * A tap on a reply (position2) inside the comments of list item position1.
 */
interface OneCommentItemClickListener {
    fun twoItemClick(position1: Int, position2: Int)
}
