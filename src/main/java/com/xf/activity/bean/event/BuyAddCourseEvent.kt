/*
 * Pairs a PersonBarBean.Course with a read-only isAdd, the same shape as AddCourseEvent.
 */
package com.xf.activity.bean.event

import com.xf.activity.bean.PersonBarBean

class BuyAddCourseEvent(val courseBean: PersonBarBean.Course, val isAdd: Boolean)
