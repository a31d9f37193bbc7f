/*
 * Pairs a nullable head image URL with a nullable user name, both read-only.
 */
package com.xf.activity.bean.event

class UserHeadEvent(val headImgUrl:String?,val userName:String?)
