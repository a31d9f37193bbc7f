package com.xf.activity.iface

/**
 * A tap on a reply (replyPosition) inside the comments of list item itemPosition.
 */
interface OneCommentItemClickListener {
    fun twoItemClick(itemPosition: Int, replyPosition: Int)
}
