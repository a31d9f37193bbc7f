/*
 * Pairs a PersonBarBean.Course with a read-only isAdd flag, and both are required.
 */
package com.xf.activity.bean.event

import com.xf.activity.bean.PersonBarBean

class AddCourseEvent(val courseBean: PersonBarBean.Course, val isAdd: Boolean)
