/*
 * Mutable progress holder: both var fields start null and can be reassigned.
 */
package com.xf.activity.bean

data class StudyProgressBean constructor(
    var bili:Int? = null,
    var finish_time:String? = null
)
