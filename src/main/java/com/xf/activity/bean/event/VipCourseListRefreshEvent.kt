/*
 * Carries one non-null, mutable fid string that every caller must supply.
 */
package com.xf.activity.bean.event

class VipCourseListRefreshEvent (var fid:String)
