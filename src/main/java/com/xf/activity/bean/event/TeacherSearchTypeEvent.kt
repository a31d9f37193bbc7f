/*
 * Carries one non-null, read-only type string, which callers must always supply.
 */
package com.xf.activity.bean.event

class TeacherSearchTypeEvent(val type:String)
