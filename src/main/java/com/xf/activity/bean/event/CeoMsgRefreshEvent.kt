package com.xf.activity.bean.event

/**
 * The new count of unread CEO messages, for the badge on the messages tab.
 */
class CeoMsgRefreshEvent(var number: Int)
