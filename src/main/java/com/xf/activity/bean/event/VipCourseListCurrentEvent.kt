/*
 * Pairs a nullable fid with a nullable Boolean, so isLoadFinish can be true, false or null.
 */
package com.xf.activity.bean.event

class VipCourseListCurrentEvent(var fid:String?,var isLoadFinish:Boolean?)
