/*
 * Carries headImg and userName, both nullable, so either may arrive as null.
 */
package com.xf.activity.bean.event

class HomeUserInfoEvent(val headImg: String?, val userName: String?)
