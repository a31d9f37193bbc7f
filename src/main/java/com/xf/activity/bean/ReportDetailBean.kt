package com.xf.activity.bean

// 举报详情
data class ReportDetailBean(
    val course_img: String? = null,
    val course_name: String? = null,
    val img_array: ArrayList<String>? = null,
    val report_content: String? = null,
    val state: String? = null,
    val tnameposition: String? = null,
    val course_type: String? = null,   // 课程的类型
    val course_type_word: String? = null,  //  课程的类型的文字
    val course_icon: String? = null
)
