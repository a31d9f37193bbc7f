/*
 * Holds a mutable reference to an ArrayList of AuthorCourseBean items.
 */
package com.xf.activity.bean.event

import com.xf.activity.bean.AuthorCourseBean

class SelectCourseDateEvent(var date: ArrayList<AuthorCourseBean>)
